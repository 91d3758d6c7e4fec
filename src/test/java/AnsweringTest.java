import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Keys 1 to 5 answer; the answer is checked, the score is shown and the next question comes. */
public class AnsweringTest {

  /** Whether the "n:score" line at (100, 37) has a pixel in its green. */
  static boolean scoreLineShown() {
    int[] rgb = new int[60 * 12];
    PrepositionQuiz.backgroundimage.getRGB(rgb, 0, 60, 100, 38, 60, 12);
    for (int pixel : rgb) {
      if ((pixel & 0xffffff) == 0x00cd00) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void rightKeyScoresWrongKeyDoesNotOtherKeysWait() throws Exception {
    StartTest.startQuiz();
    StartTest.press('6');
    StartTest.press('*');
    assertEquals(0, PrepositionQuiz.score);
    assertTrue(!scoreLineShown());

    long pressed = System.currentTimeMillis();
    StartTest.press('0' + PrepositionQuiz.answerslot);
    assertEquals(1, PrepositionQuiz.score);
    assertEquals(1, PrepositionQuiz.answercorrect);
    assertTrue(scoreLineShown());
    StartTest.awaitQuestion(2);
    assertTrue(System.currentTimeMillis() - pressed >= 4000);

    StartTest.press('0' + PrepositionQuiz.answerslot % 5 + 1);
    assertEquals(1, PrepositionQuiz.score);
    assertEquals(0, PrepositionQuiz.answercorrect);
  }
}
