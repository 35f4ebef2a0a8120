/*
 * Tests a Slider applet without a browser by standing in for its host. The start helper builds the
 * applet around a proxy that supplies parameters, the base URL and images, then calls init. The
 * tests then feed mouse events or calls to setCurrentPosition, paint once and check a position
 * between 0 and 1000.
 */
import static org.junit.Assert.assertEquals;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

// Plays the host's part: the page's parameters, the images beside it, the mouse and the repaint.
public class SliderTest {

    private static Slider start (String bgcolor) throws Exception {
	URL base = new File ("src/main/applet/").toURI().toURL();
	// Map.of is copied into a HashMap so that bgcolor can be added, including a null value, which
	// Map.of itself would refuse.
	Map<String, String> params = new HashMap<> (Map.of ("slider", "knob.png", "scale", "scale.png"));
	params.put ("bgcolor", bgcolor);
	// The one proxy acts as both AppletStub and AppletContext. getAppletContext returns the proxy
	// itself, so image loading comes back to this handler.
	InvocationHandler host = (proxy, method, args) -> {
	    switch (method.getName()) {
	    case "getDocumentBase":
		return base;
	    case "getParameter":
		return params.get (args[0]);
	    case "getAppletContext":
		return proxy;
	    case "getImage":
		return Toolkit.getDefaultToolkit().getImage ((URL) args[0]);
	    default:
		return null;
	    }
	};
	Slider s = new Slider();
	s.setStub ((AppletStub) Proxy.newProxyInstance (SliderTest.class.getClassLoader(),
		new Class<?>[] {AppletStub.class, AppletContext.class}, host));
	s.setSize (210, 30);
	s.init();
	return s;
    }

    private static void mouse (Slider s, int id, int x) {
	// Every event is sent at y 15, the middle of the 30-pixel height. dispatchEvent delivers it at
	// once on the calling thread.
	s.dispatchEvent (new MouseEvent (s, id, 0, 0, x, 15, 1, false));
    }

    private static int paintAndRead (Slider s) {
	s.paint (new BufferedImage (210, 30, BufferedImage.TYPE_INT_RGB).getGraphics());
	return s.getCurrentPosition();
    }

    @Test
    public void showsTheBackgroundAndTheKnobAtTheLeft () throws Exception {
	Slider s = start ("ffe0a0");
	assertEquals (new Color (0xff, 0xe0, 0xa0), s.getBackground());
	assertEquals (0, paintAndRead (s));
	// A five-digit value, non-hex digits and a missing parameter all fall back to white.
	// Upper-case hex is accepted.
	assertEquals (Color.white, start ("ffe0a").getBackground());
	assertEquals (Color.white, start ("ffzz00").getBackground());
	assertEquals (Color.white, start (null).getBackground());
	assertEquals (new Color (0xff, 0xe0, 0xa0), start ("FFE0A0").getBackground());
    }

    @Test
    public void clickOnTheTrackCentresTheKnobOnThePointer () throws Exception {
	Slider s = start ("ffffff");
	mouse (s, MouseEvent.MOUSE_PRESSED, 150);
	assertEquals (750, paintAndRead (s));
	mouse (s, MouseEvent.MOUSE_PRESSED, 205);
	// A press near the right edge stops at the maximum of 1000.
	assertEquals (1000, paintAndRead (s));
    }

    @Test
    public void draggingTheKnobFollowsThePointer () throws Exception {
	Slider s = start ("ffffff");
	mouse (s, MouseEvent.MOUSE_PRESSED, 12);
	mouse (s, MouseEvent.MOUSE_DRAGGED, 50);
	mouse (s, MouseEvent.MOUSE_DRAGGED, 100);
	mouse (s, MouseEvent.MOUSE_RELEASED, 100);
	assertEquals (488, paintAndRead (s));
	// With the button released, a drag event leaves the value at 488.
	mouse (s, MouseEvent.MOUSE_DRAGGED, 150);
	assertEquals (488, paintAndRead (s));
    }

    @Test
    public void setsAndReadsTheValue () throws Exception {
	Slider s = start ("ffffff");
	s.setCurrentPosition (500);
	assertEquals (500, paintAndRead (s));
	s.setCurrentPosition (-1);
	// Both out-of-range values are ignored, so 500 is kept.
	s.setCurrentPosition (1001);
	assertEquals (500, paintAndRead (s));
    }
}
