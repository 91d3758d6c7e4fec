import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashSet;

import org.junit.Test;
import org.microemu.app.Headless;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;

/** The MIDlet starts in the emulator and shows the first question. */
public class StartTest {

  /** Starts FW in MicroEmulator with no display, as the tests run it. */
  static void startQuiz() throws Exception {
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FW"});
    // The wait indicator's first frame is drawn only after the five choices.
    waitFor(() -> PrepositionQuiz.questionnumber == 1 && PrepositionQuiz.wait01drawn == 1, 10000);
  }

  /** Holds a key down for a moment, as a person presses it on the phone. */
  static void press(int key) throws Exception {
    PrepositionQuiz.instance.keyPressed(key);
    Thread.sleep(300);
    PrepositionQuiz.instance.keyReleased(key);
  }

  /** Taps a key, each tap released at once as a quick thumb may, until the score is score. */
  static void tap(int key, int score) {
    for (long end = System.currentTimeMillis() + 30000; PrepositionQuiz.score != score; ) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("tap not scored");
      }
      PrepositionQuiz.instance.keyPressed(key);
      PrepositionQuiz.instance.keyReleased(key);
      Thread.yield(); // lets the quiz thread run, and has score read anew
    }
  }

  /** Waits until question n comes and waits for its key, its choices drawn. */
  static void awaitQuestion(int n) throws Exception {
    // keycode keeps the last question's key until the wait loop of question n reads no key.
    waitFor(() -> PrepositionQuiz.questionnumber == n && PrepositionQuiz.keycode == 0, 6000);
  }

  static void waitFor(java.util.function.BooleanSupplier condition, long millis) throws Exception {
    long end = System.currentTimeMillis() + millis;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      Thread.sleep(10);
    }
  }

  @Test
  public void showsTheFirstQuestionFullScreen() throws Exception {
    startQuiz();
    HashSet<String> distinct = new HashSet<String>();
    for (String choice : PrepositionQuiz.choices) {
      assertNotEquals("", choice);
      distinct.add(choice);
    }
    assertEquals(5, distinct.size());
    assertEquals(PrepositionQuiz.prepositions[PrepositionQuiz.questionindex - 1],
                 PrepositionQuiz.choices[PrepositionQuiz.answerslot - 1]);
    DeviceDisplay screen = DeviceFactory.getDevice().getDeviceDisplay();
    // Display.setCurrent takes effect on the emulator's event thread.
    waitFor(() -> PrepositionQuiz.instance.isShown() && screen.isFullScreenMode(), 5000);
    assertEquals(screen.getFullHeight(), PrepositionQuiz.backgroundimage.getHeight());
  }
}
