import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: sets up the PrepositionQuiz canvas and its off-screen image, shows it and starts
 * the quiz on its own thread.
 */
public class FW extends MIDlet {

  public static FW fw;

  public void startApp() {
    fw = this;
    PrepositionQuiz.instance = new PrepositionQuiz();
    PrepositionQuiz.backgroundimage =
        Image.createImage(PrepositionQuiz.instance.getWidth(), PrepositionQuiz.instance.getHeight());
    PrepositionQuiz.canvasgraphics = PrepositionQuiz.backgroundimage.getGraphics();
    Display.getDisplay(this).setCurrent(PrepositionQuiz.instance);
    new Thread(PrepositionQuiz.instance).start();
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
    notifyDestroyed();
  }
}
