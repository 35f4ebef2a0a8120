/*
 * Passes each press, with its point, and each release to the given Slider; other mouse events fall
 * to the adapter's empty methods.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SliderMouseEventCatcher extends MouseAdapter {
    protected Slider compadre;
    
    public void mousePressed (MouseEvent e) {
	compadre.mousePressed (e.getPoint());
    }

    public void mouseReleased (MouseEvent e) {
	compadre.mouseReleased();
    }

    public 
    SliderMouseEventCatcher (Slider s) {
	compadre = s;
    }    
}

// eof
