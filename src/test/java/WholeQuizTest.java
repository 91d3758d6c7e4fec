import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Seventy right answers: the perfect-score picture, the closing picture, and the MIDlet ends. */
public class WholeQuizTest {

  @Test
  public void seventyRightAnswersEndTheMidlet() throws Exception {
    StartTest.startQuiz();
    Thread quiz = null;
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      for (StackTraceElement frame : thread.getStackTrace()) {
        if (frame.getMethodName().equals("runQuiz")) {
          quiz = thread;
        }
      }
    }
    boolean slot5 = false;
    long lastPressed = 0;
    for (int n = 1; n <= 70; n++) {
      StartTest.awaitQuestion(n);
      slot5 |= PrepositionQuiz.answerslot == 5;
      lastPressed = System.currentTimeMillis();
      // A tap can be released between the wait loop and the key scan; each must still score.
      StartTest.tap('0' + PrepositionQuiz.answerslot, n);
    }
    quiz.join(20000);
    assertTrue(!quiz.isAlive());
    assertEquals(71, PrepositionQuiz.questionnumber);
    assertEquals(70, PrepositionQuiz.score);
    assertTrue(slot5);
    // 4 s for the last result, 5 s for the perfect-score picture and 3 s for the closing one
    assertTrue(System.currentTimeMillis() - lastPressed >= 12000);
    assertNotSame(FW.fw, MIDletBridge.getCurrentMIDlet());
  }
}
