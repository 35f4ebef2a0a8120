/*
 * Shows a horizontal slider as a knob image drawn over a scale image and maps the knob's left edge
 * to a value from 0 to 1000. init must run first: it loads both images from applet parameters,
 * sizes the square knob to the applet height minus 10, and picks the background colour. The two
 * listener classes then feed presses, drags and releases into the mouse methods, which set
 * new_position and repaint. paint draws the knob there and copies it into present_position, which
 * getCurrentPosition reads.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;

public class Slider extends java.applet.Applet {

    private Point present_position;
    private Point new_position;
    /**
     * Side of the square knob, set in init to the height minus 10 so that a 5-pixel margin stays
     * above and below.
     */
    private int slider_size;
    // null means no drag is in progress
    private Point mousedown = null;
    private Image slider, scale;
    private Color bg;
    protected int position;
    
    public void mousePressed (Point p) {
	int x;
	
	if (p.x < present_position.x 
	    || p.y < present_position.y 
	    || p.x > present_position.x+slider_size 
	    || p.y > present_position.y + slider_size) {
	    // A press off the knob centres it on the pointer, kept between 5 and width-5-slider_size;
	    // with width 210 and slider_size 20, a click at x=200 gives 190, clamped to 185.
	    x = p.x - slider_size/2;
	    if (x < 5)
		x = 5;
	    else if (x > size().width - 5 - slider_size)
		x = size().width - 5 - slider_size;
	    new_position = new Point (x, 5);
	    repaint();
	} else
	    mousedown = p;
    }

    public void mouseDragged (Point p) {
	if (mousedown == null)
	    return;
	// Moves by the pointer's change since the last event, counted from the last requested position.
	new_position.x = new_position.x + p.x - mousedown.x;
	if (new_position.x < 5)
	    new_position.x = 5;
	else if (new_position.x > size().width - 5 - slider_size)
	    new_position.x = size().width - 5 - slider_size;
	mousedown = p;
	repaint();
    }

    public void paint (Graphics g) {
	g.drawImage (scale, 5, size().height/2-scale.getHeight(this)/2, this);
	g.drawImage (slider, new_position.x, new_position.y, this);
	// Only a paint commits the move.
	present_position = new Point(new_position);
    }

    public void mouseReleased () {
	mousedown = null;
    }

    public int getCurrentPosition () {
	// Maps the usable span, width-10-slider_size, onto 0..1000; with width 210 and slider_size 20
	// the span is 180, so x=95 gives 90*1000/180 = 500.
	return (present_position.x - 5)*1000/(size().width - 10 - slider_size);
    }
    
    public void setCurrentPosition (int x) {
	if (x < 0 || x > 1000)
	    return;
	// Inverse of getCurrentPosition; 500 gives 5+500*180/1000 = 95 in the same example, though
	// integer division can round values back down.
	new_position = new Point (5 + x*(size().width - 10 - slider_size)/1000, 
				  5);
	repaint();
    }
 
    public void init () {
	MediaTracker mt = new MediaTracker (this);
	slider = getImage (getDocumentBase(), getParameter ("slider"));
	scale = getImage (getDocumentBase(), getParameter ("scale"));
	String bgcolor = getParameter ("bgcolor");
	bgcolor = (bgcolor == null) ? "" : bgcolor.toLowerCase();
	if (bgcolor.length() == 6) {
	    int[] color = new int[3];
	    int i;
	    for (i=0;i<6;i+=2) {
		int d1 = hexDigitToInt(bgcolor.charAt(i));
		int d2 = hexDigitToInt(bgcolor.charAt(i+1));
		if (d1 == -1 || d2 == -1)
		    break;
		color[i/2] = d1*16 + d2;
	    }
	    // i falls short of 6 only when the loop stopped on a bad digit; "ff8000" yields 255, 128,
	    // 0.
	    if (i != 6) {
		bg = Color.white;
	    } else {
		bg = new Color (color[0], color[1], color[2]);
	    }
	} else {
	    bg = Color.white;
	}
	mt.addImage (slider, 0);
	mt.addImage (scale, 0);
	try {
	    mt.waitForAll();
	} catch (Exception e) { ;;; }

	// Scaling happens after waitForAll, because an image's height can be unknown until it has
	// loaded.
	slider_size = size().height-10;
	slider = slider.getScaledInstance (slider_size, slider_size,
					   Image.SCALE_FAST);
	scale = scale.getScaledInstance (size().width - 10, 
					 scale.getHeight(this), 
					 Image.SCALE_FAST);
	present_position = new Point (5,5);
	new_position = new Point (5,5);
	position = 0;
	addMouseListener (new SliderMouseEventCatcher (this));
	addMouseMotionListener (new SliderMouseMotionEventCatcher (this));
	setBackground (bg);
    }

    // returns -1 for anything that is not a lowercase hex digit
    private int hexDigitToInt (char h) {
	if (Character.isDigit (h)) {
	    return Integer.parseInt (Character.toString (h));
	} else {
	    switch (h) {
	    case 'a':
		return 10;
	    case 'b':
		return 11;
	    case 'c':
		return 12;
	    case 'd':
		return 13;
	    case 'e':
		return 14;
	    case 'f':
		return 15;
	    default:
		break;
	    }
	}
	return -1;
    }
}
