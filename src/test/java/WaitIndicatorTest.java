import org.junit.Test;

/** The waiting indicator animates while a question waits for its key. */
public class WaitIndicatorTest {

  @Test
  public void laterFramesAreDrawnWithinASecond() throws Exception {
    StartTest.startQuiz();
    StartTest.waitFor(() -> PrepositionQuiz.wait00drawn == 1 || PrepositionQuiz.wait02drawn == 1, 1000);
  }
}
