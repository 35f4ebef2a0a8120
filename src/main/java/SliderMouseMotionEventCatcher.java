import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Passes each drag point to the given Slider; plain moves without a button fall to the adapter's
 * empty method.
 */
class SliderMouseMotionEventCatcher extends MouseMotionAdapter {
    protected Slider compadre;
    
    public void mouseDragged (MouseEvent e) {
	compadre.mouseDragged (e.getPoint());
    }

    public 
    SliderMouseMotionEventCatcher (Slider s) {
	compadre = s;
    }    
}

// eof
