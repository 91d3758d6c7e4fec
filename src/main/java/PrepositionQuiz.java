/*
 * Runs a 70-round multiple-choice quiz that shows a phrase with a gap and asks which preposition
 * fills it, drawing everything through the static canvasgraphics and pushing it to the screen with
 * repaint and serviceRepaints. run starts runQuiz, which never assigns instance, canvasgraphics or
 * backgroundimage, so those must already be set when it is called. keyPressed and keyReleased
 * write the shared pressedkey field, and the quiz loop polls it to learn the player's choice. Each
 * round picks a phrase at random, fills five slots with the correct preposition plus four distinct
 * wrong ones, animates a waiting indicator until key 1 to 5 is pressed, then scores the answer and
 * shows feedback for 4 seconds.
 */
import com.hellomoto.fullscreen.FullCn;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PrepositionQuiz extends FullCn implements Runnable {

  //***Variable Declaration***
  public static int x;
  /**
   * y, together with x, is used only for the top-left corner of the two end-of-quiz images, which
   * are centred on backgroundimage.
   */
  public static int y;
  /**
   * Counts rounds from 1. The main loop ends when it reaches 71, so exactly 70 questions are
   * asked.
   */
  public static int questionnumber;
  /**
   * Parallel to phrases: prepositions[i] holds the answer for phrases[i]. Several entries share a
   * value (such as "of"), so the code compares answers by string value, never by index.
   */
  public static String[] prepositions;
  public static String[] phrases;
  public static int score;
  /**
   * The five choices on screen. Entries carry over from round to round, and a wrong choice is
   * re-drawn only if it no longer meets the slot rules.
   */
  public static String[] choices;
  /**
   * The chosen slot, 1 to 5, from the last key press. It indexes choices as selectedkey - 1.
   */
  public static int selectedkey;
  /**
   * A snapshot of pressedkey, taken by the wait loop, that the key scan then reads.
   */
  public static int keycode;
  /**
   * Written by the key event methods and read in a busy loop by the quiz thread. volatile makes
   * each write visible to that loop.
   */
  public static volatile int pressedkey;
  /**
   * 1 if the last answer matched, else 0. It decides which feedback image is shown.
   */
  public static int answercorrect;
  public static Graphics canvasgraphics;
  public static PrepositionQuiz instance;
  public static Random random;
  public static Image backgroundimage;
  public static int lastkeycode;
  /**
   * Start of the current 800 ms cycle of the wait animation, kept as a truncated int of
   * System.currentTimeMillis().
   */
  public static int lasttime;
  /**
   * One-based: the phrase and answer in use are at questionindex - 1.
   */
  public static int questionindex;
  /**
   * The slot, 1 to 5, that gets the correct answer in the current round.
   */
  public static int answerslot;
  /**
   * Only loopindex[0] is used, as the counter of the three array-filling loops.
   */
  public static int[] loopindex;
  /**
   * Each frame of the wait animation has a ready flag (its time window was reached) and a drawn
   * flag (it was already drawn in this cycle), so each frame is drawn once per cycle, not on every
   * pass of the wait loop.
   */
  public static int wait01ready;
  public static int wait00ready;
  public static int wait03ready;
  public static int wait02ready;
  public static int wait01drawn;
  public static int wait00drawn;
  public static int wait03drawn;
  public static int wait02drawn;

  //***Paint Method***
  public void paint(Graphics g) {
    // Anchor 20 is Graphics.TOP | Graphics.LEFT, so the image's top-left corner sits at (0, 0).
    // The same anchor is used for every draw below.
    g.drawImage(backgroundimage, 0, 0, 20);
  }

  public void run() {
    try {
      // Any exception from the quiz, such as a missing image resource or an interrupted sleep, is
      // caught here with nothing done, so the quiz just stops.
      runQuiz();
    } catch (Exception e) {
    } // end of catch
  }

  //***Key Pressed Method***
  public void keyPressed(int keycd) {
    lastkeycode = keycd;
    // Only the most recent key is kept. A key pressed and released between two polls of the wait
    // loop is never seen.
    pressedkey = keycd;
  }

  //***Key Released Method***
  public void keyReleased(int keycd) {
    // Sets pressedkey to 0 whatever key is released, so the wait loop sees no key held.
    pressedkey = 0;
  }

  //***Quiz Method***
  // All preposition questions are declared as strings
  // in phrases[] array and the correct answer for every
  // question has bin stored into the prepositions[] array.
  public static void runQuiz()
      throws Exception
  {
    random = new Random();
    loopindex = new int[25]; /* loopindex[0,1,2,3,4..24] */
    lastkeycode = 0;
    pressedkey = 0;
    phrases = new String[35]; // phrases[0,1,..34]
    loopindex[0] = 0;
    while (true) {
      // Runs for indices 0 to 34 and stops once the counter passes 34, filling all 35 slots.
      phrases[loopindex[0]] = new String();
      loopindex[0]++;
      if (loopindex[0] > 34) {
        break;
      } // end of if
    } // end of while
    prepositions = new String[35];
    loopindex[0] = 0;
    while (true) {
      prepositions[loopindex[0]] = new String();
      loopindex[0]++;
      if (loopindex[0] > 34) {
        break;
      }
    }
    choices = new String[5]; // choices[0,1,2,3,4]
    loopindex[0] = 0;
    while (true) {
      // The slots must start as empty strings, not null. The choice loops call compareTo on them
      // at once and treat "" as "not yet chosen".
      choices[loopindex[0]] = new String();
      loopindex[0]++;
      if (loopindex[0] > 4) {
        break;
      }
    }
    questionindex = 0;
    answerslot = 0;
    answercorrect = 0;
    keycode = 0;
    selectedkey = 0;
    questionnumber = 0;
    score = 0;
    // Starts the first animation cycle. The field is not reset per round, so each round's
    // animation picks up wherever the cycle stands.
    lasttime = (int) System.currentTimeMillis();
    x = 0;
    y = 0;
    wait01ready = 0;
    wait00ready = 0;
    wait03ready = 0;
    wait02ready = 0;
    wait01drawn = 0;
    wait00drawn = 0;
    wait03drawn = 0;
    wait02drawn = 0;
    // The question table: 35 phrases, each with "..." at the gap, and the matching correct
    // preposition at the same index.
    phrases[0] = "accuse smb ...";
    prepositions[0] = "of";
    phrases[1] = "advertise ... smth";
    prepositions[1] = "for";
    phrases[2] = "amazed ... smth";
    prepositions[2] = "at/by";
    phrases[3] = "addicted ... smth";
    prepositions[3] = "to";
    phrases[4] = "angry ... smth";
    prepositions[4] = "at/about";
    phrases[5] = "angry ... smb";
    prepositions[5] = "with";
    phrases[6] = "bad ... doing smth";
    prepositions[6] = "at";
    phrases[7] = "bad ... smb";
    prepositions[7] = "for";
    phrases[8] = "boast ... smth";
    prepositions[8] = "about/of";
    phrases[9] = "borrow ... smb";
    prepositions[9] = "from/off";
    phrases[10] = "capable ... doing smth";
    prepositions[10] = "of";
    phrases[11] = "confide ... smb";
    prepositions[11] = "in";
    phrases[12] = "content ... smth";
    prepositions[12] = "with";
    phrases[13] = "deal ... smb";
    prepositions[13] = "with";
    phrases[14] = "decide ... smth";
    prepositions[14] = "on/upon";
    phrases[15] = "disappointed ... smth";
    prepositions[15] = "in/at";
    phrases[16] = "disappointed ... smb";
    prepositions[16] = "in/with";
    phrases[17] = "disapprove ... smth or smb";
    prepositions[17] = "of";
    phrases[18] = "fluent ... a language";
    prepositions[18] = "in";
    phrases[19] = "insist ... doing o having smth";
    prepositions[19] = "on/upon";
    phrases[20] = "insured ... smth bad that might happen";
    prepositions[20] = "against";
    phrases[21] = "jealous ... smb";
    prepositions[21] = "of";
    phrases[22] = "make fun ... smb";
    prepositions[22] = "of";
    phrases[23] = "multiply one number ... another";
    prepositions[23] = "by";
    phrases[24] = "popular ... ppl";
    prepositions[24] = "with";
    phrases[25] = "hope ... smth";
    prepositions[25] = "for";
    phrases[26] = "recover ... an illness";
    prepositions[26] = "from";
    phrases[27] = "rely ... smb";
    prepositions[27] = "on/upon";
    phrases[28] = "responsible ... smb for smth";
    prepositions[28] = "to";
    phrases[29] = "satisfied ... smth";
    prepositions[29] = "with";
    phrases[30] = "similar ... smth else";
    prepositions[30] = "to";
    phrases[31] = "suspicious ... smb or smth";
    prepositions[31] = "of";
    phrases[32] = "tired ... smth or smb";
    prepositions[32] = "of";
    phrases[33] = "translate ... one language into another";
    prepositions[33] = "from";
    phrases[34] = "vote ... smth";
    prepositions[34] = "for/against";
    canvasgraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    questionnumber = 1;
    while (true) {
      // Stops after round 70, once questionnumber has been incremented to 71.
      if (70 < questionnumber) {
        break;
      }
      //...............screen clearing >
      canvasgraphics.setColor(255, 255, 255);
      // These three white rectangles cover everything but the strip x 99 to 639, y 37 to 54, so
      // the previous "question:score" text at (100, 37) stays visible while the rest is cleared.
      canvasgraphics.fillRect(0, 0, 640, 37);
      canvasgraphics.fillRect(0, 0, 99, 480);
      canvasgraphics.fillRect(0, 55, 640, 480);
      PrepositionQuiz display = instance;
      // serviceRepaints blocks until the pending paint is done, so the screen is up to date before
      // the quiz thread draws more.
      display.repaint();
      display.serviceRepaints();
      //...............< screen clearing
      canvasgraphics.setColor(0, 191, 255);
      //...............question index generator >
      // masking with Integer.MAX_VALUE clears the sign bit so the index is never negative
      questionindex = (random.nextInt() & Integer.MAX_VALUE) % 35;
      // Gives 1 to 35. For example, a masked value of 72 gives 72 % 35 = 2, so questionindex is 3
      // and the phrase is phrases[2]. Questions are drawn with replacement, so a phrase can come
      // up more than once in 70 rounds.
      questionindex++;
      canvasgraphics.drawString(phrases[questionindex - 1], 0, 1, 20);
      //...............< question index generator
      PrepositionQuiz display1 = instance;
      display1.repaint();
      display1.serviceRepaints();
      // slot (1..5) that receives the correct answer
      answerslot = (random.nextInt() & Integer.MAX_VALUE) % 5;
      // 1 to 5, so the correct answer is equally likely to be in any slot.
      answerslot++;
      canvasgraphics.setColor(255, 20, 147);
      choiceloop:
      {
//.................CHOICES LOOPS >
        //................SLOT 1 >
        slot1loop:
        {
          // The pattern (cond ? 0 : -1) != 0 is true only when cond is false, so this branch runs
          // when answerslot is 1.
          if ((answerslot != 1 ? 0 : -1) != 0) {
            choices[0] = prepositions[questionindex - 1];
            canvasgraphics.drawString("1) " + prepositions[questionindex - 1], 0, 25, 20);
          } //end of if
          else {
            while (true) {
              // The break happens only when every test gives 0, that is, when the slot is not
              // empty and differs from the correct answer. Otherwise a new random preposition is
              // drawn.
              if (
                  ((choices[0].compareTo(prepositions[questionindex - 1]) != 0 ? 0 : -1) |
                   (choices[0].compareTo("") != 0 ? 0 : -1)) == 0) {
                break;
              } //end of if

              // Picks from all 35 entries, so common values such as "of" or "with" come up more
              // often. The answers hold 17 distinct values, so four wrong ones can always be found
              // and the loop ends.
              choices[0] = prepositions[(random.nextInt() & Integer.MAX_VALUE) % 35];
            }
            canvasgraphics.drawString("1) " + choices[0], 0, 25, 20);
          } //end of else
        } //end of slot1loop:
//................< SLOT 1
        //................SLOT 2 >
        slot2loop:
        {
          if ((answerslot != 2 ? 0 : -1) != 0) {
            choices[1] = prepositions[questionindex - 1];
            canvasgraphics.drawString("2) " + prepositions[questionindex - 1], 0, 37, 20);
          } //end of if
          else {
            while (true) {
              // Slot 2 must also differ from slot 1. Each later slot checks against every earlier
              // one, and every wrong slot checks against the correct answer, so all five values on
              // screen are distinct.
              if (((choices[1].compareTo(prepositions[questionindex - 1]) != 0 ? 0 : -1) |
                   (choices[1].compareTo("") != 0 ? 0 : -1) |
                   (choices[1].compareTo(choices[0]) != 0 ? 0 : -1)) == 0) {
                break;
              } // end of if

              choices[1] = prepositions[(random.nextInt() & Integer.MAX_VALUE) % 35];
            }
            canvasgraphics.drawString("2) " + choices[1], 0, 37, 20);
          } //end of else
        } //end of slot2loop:
//.................< SLOT 2
        //.................SLOT 3 >
        slot3loop:
        {
          if ((answerslot != 3 ? 0 : -1) != 0) {
            choices[2] = prepositions[questionindex - 1];
            canvasgraphics.drawString("3) " + prepositions[questionindex - 1], 0, 49, 20);
          } //end of if
          else {
            while (true) {
              if (((choices[2].compareTo(prepositions[questionindex - 1]) != 0 ? 0 : -1) |
                   (choices[2].compareTo("") != 0 ? 0 : -1) |
                   (choices[2].compareTo(choices[0]) != 0 ? 0 : -1) |
                   (choices[2].compareTo(choices[1]) != 0 ? 0 : -1)) == 0) {
                break;
              } // end of if

              choices[2] = prepositions[(random.nextInt() & Integer.MAX_VALUE) % 35];
            }
            canvasgraphics.drawString("3) " + choices[2], 0, 49, 20);
          } //end of else
        } //end of slot3loop:
//................< SLOT 3
        //.................SLOT 4 >
        slot4loop:
        {
          if ((answerslot != 4 ? 0 : -1) != 0) {
            choices[3] = prepositions[questionindex - 1];
            canvasgraphics.drawString("4) " + prepositions[questionindex - 1], 0, 61, 20);
          } //end of if
          else {
            while (true) {
              if ((
                  (choices[3].compareTo(prepositions[questionindex - 1]) != 0 ? 0 : -1) |
                  (choices[3].compareTo("") != 0 ? 0 : -1) |
                  (choices[3].compareTo(choices[0]) != 0 ? 0 : -1) |
                  (choices[3].compareTo(choices[1]) != 0 ? 0 : -1) |
                  (choices[3].compareTo(choices[2]) != 0 ? 0 : -1)) == 0) {
                break;
              } //end of if
              choices[3] = prepositions[(random.nextInt() & Integer.MAX_VALUE) % 35];
            }
            canvasgraphics.drawString("4) " + choices[3], 0, 61, 20);
          } //end of else
        } //end of slot4loop:
//................< SLOT 4
        //.................SLOT 5 >
        slot5loop:
        {
          if ((answerslot != 5 ? 0 : -1) != 0) {
            choices[4] = prepositions[questionindex - 1];
            canvasgraphics.drawString("5) " + prepositions[questionindex - 1], 0, 73, 20);
          } //end of if
          else {
            while (true) {
              if (((choices[4].compareTo(prepositions[questionindex - 1]) != 0 ? 0 : -1) |
                   (choices[4].compareTo("") != 0 ? 0 : -1) |
                   (choices[4].compareTo(choices[0]) != 0 ? 0 : -1) |
                   (choices[4].compareTo(choices[1]) != 0 ? 0 : -1) |
                   (choices[4].compareTo(choices[2]) != 0 ? 0 : -1) |
                   (choices[4].compareTo(choices[3]) != 0 ? 0 : -1)) == 0) {
                break;
              } // end of if
              choices[4] = prepositions[(random.nextInt() & Integer.MAX_VALUE) % 35];
            }
            canvasgraphics.drawString("5) " + choices[4], 0, 73, 20);
          } //end of else
        } //end of slot5loop:
//-----------< SLOT 5

//-----------< CHOICES LOOPS
      } //end of choiceloop:
      // Drawn at (91, 60), below the choice list, which ends with slot 5 at y 73, on the canvas's
      // left edge.
      canvasgraphics.drawImage(Image.createImage("/043.png"), 91, 60, 20);
      PrepositionQuiz display2 = instance;
      display2.repaint();
      display2.serviceRepaints();
      // animate the waiting indicator until one of the keys 1..5 is pressed
      while (true) {
        // The AND stays -1 only while none of the keys 1..5 is held. keycode keeps the key read
        // here for the key scan, as keyReleased may clear pressedkey in between.
        keycode = pressedkey;
        if (((keycode == KEY_NUM1 ? 0 : -1) & (keycode == KEY_NUM2 ? 0 : -1) &
             (keycode == KEY_NUM3 ? 0 : -1) & (keycode == KEY_NUM4 ? 0 : -1) &
             (keycode == KEY_NUM5 ? 0 : -1)) == 0) {
          break;
        } //end if

        // Elapsed time is taken in int arithmetic since lasttime, which starts at the quiz's start
        // and moves every 800 ms. The inverted tests give frames by elapsed ms: wait01 below 200,
        // wait00 over 200 and under 400, wait01 again over 400 and under 600, and wait02 over 600.
        if ((((int) System.currentTimeMillis() - lasttime >= 200 ? 0 : -1) != 0))
        {
          // Elapsed time under 200 ms selects the first frame.
          wait01ready = 1;
        }
        // The drawn flag stops the same frame from being loaded and repainted again while its
        // window lasts.
        if (((wait01ready == 1 ? -1 : 0) & (wait01drawn == 0 ? -1 : 0)) != 0) {
          wait01drawn = 1;
          // The image is loaded from the resource on every draw. If the resource is missing, the
          // exception ends the quiz through run.
          canvasgraphics.drawImage(Image.createImage("/wait01.png"), 79, 49, 20);
          PrepositionQuiz display3 = instance;
          display3.repaint();
          display3.serviceRepaints();
        }
        if ((((int) System.currentTimeMillis() - lasttime <= 200 ? 0 : -1) &
             ((int) System.currentTimeMillis() - lasttime >= 400 ? 0 : -1)) != 0) {
          // The int subtraction gives the right elapsed time even after the millisecond count
          // wraps in the cast, as long as the gap is under about 24 days.
          wait00ready = 1;
        }
        if (((wait00ready == 1 ? -1 : 0) & (wait00drawn == 0 ? -1 : 0)) != 0) {
          wait00drawn = 1;
          canvasgraphics.drawImage(Image.createImage("/wait00.png"), 79, 49, 20);
          PrepositionQuiz display3 = instance;
          display3.repaint();
          display3.serviceRepaints();
        }
        if ((((int) System.currentTimeMillis() - lasttime <= 400 ? 0 : -1) &
             ((int) System.currentTimeMillis() - lasttime >= 600 ? 0 : -1)) != 0) {
          wait03ready = 1;
        }
        if (((wait03ready == 1 ? -1 : 0) & (wait03drawn == 0 ? -1 : 0)) != 0) {
          wait03drawn = 1;
          // The third window reuses the first frame's image, so the cycle shows wait01, wait00,
          // wait01, wait02.
          canvasgraphics.drawImage(Image.createImage("/wait01.png"), 79, 49, 20);
          PrepositionQuiz display3 = instance;
          display3.repaint();
          display3.serviceRepaints();
        }
        if (((int) System.currentTimeMillis() - lasttime <= 600 ? 0 : -1) != 0) {
          wait02ready = 1;
        }
        if (((wait02ready == 1 ? -1 : 0) & (wait02drawn == 0 ? -1 : 0)) != 0) {
          wait02drawn = 1;
          canvasgraphics.drawImage(Image.createImage("/wait02.png"), 79, 49, 20);
          PrepositionQuiz display3 = instance;
          display3.repaint();
          display3.serviceRepaints();
        }
        if (((int) System.currentTimeMillis() - lasttime <= 800 ? 0 : -1) != 0) {
          // After 800 ms all flags are cleared and lasttime moves to now, so the four frames play
          // again.
          wait01ready = 0;
          wait00ready = 0;
          wait03ready = 0;
          wait02ready = 0;
          wait01drawn = 0;
          wait00drawn = 0;
          wait03drawn = 0;
          wait02drawn = 0;
          lasttime = (int) System.currentTimeMillis();
        }
      }
      //==============key scanning<
      if ((keycode == KEY_NUM1 ? -1 : 0) != 0) {
        // The wait loop exits only on keys 1 to 5, so exactly one of these tests matches and
        // selectedkey is always set for this round.
        selectedkey = 1;
      }
      if ((keycode == KEY_NUM2 ? -1 : 0) != 0) {
        selectedkey = 2;
      }
      if ((keycode == KEY_NUM3 ? -1 : 0) != 0) {
        selectedkey = 3;
      }
      if ((keycode == KEY_NUM4 ? -1 : 0) != 0) {
        selectedkey = 4;
      }
      if ((keycode == KEY_NUM5 ? -1 : 0) != 0) {
        selectedkey = 5;
      }
      //==============< key scanning
      if ((prepositions[questionindex - 1].compareTo(choices[selectedkey - 1]) != 0 ? 0 : -1) != 0) {
        answercorrect = 1;
        score++;
      } //end of if
      else {
        answercorrect = 0;
      }
      canvasgraphics.setColor(255, 255, 255);
      // Clears x 83 to 212, y 37 to 166. This erases the old score text, the wait frames at (79,
      // 49) and the image at (91, 60) before the new results are drawn.
      canvasgraphics.fillRect(83, 37, 130, 130);
      canvasgraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      canvasgraphics.setColor(0, 205, 0);
      // The leading "" forces string concatenation. Without it, question 3 would give 3 + ':' = 61
      // instead of "3:" followed by the score.
      canvasgraphics.drawString("" + questionnumber + ':' + score, 100, 37, 20);
      canvasgraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      canvasgraphics.setColor(0, 255, 0);
      // For example, choosing slot 2 holding "with" when the answer is "of" shows "2. with : of"
      // near the top.
      canvasgraphics.drawString("" + selectedkey + ". " + choices[selectedkey - 1] + " : " +
                                prepositions[questionindex - 1], 1, 12, 20);
      // answercorrect is only 0 or 1, so exactly one of the two feedback branches runs, and each
      // holds the result on screen for 4 seconds.
      if ((answercorrect == 0 ? -1 : 0) != 0) {
        canvasgraphics.drawImage(Image.createImage("/wrong.png"), 82, 78, 20);
        PrepositionQuiz display3 = instance;
        display3.repaint();
        display3.serviceRepaints();
        Thread.sleep(4000);
      } // end of if
      if ((answercorrect == 1 ? -1 : 0) != 0) {
        canvasgraphics.drawImage(Image.createImage("/180.png"), 74, 62, 20);
        PrepositionQuiz display3 = instance;
        display3.repaint();
        display3.serviceRepaints();
        Thread.sleep(4000);
      } // end of if
      canvasgraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      questionnumber++;
      //..end of the quiz loop
    }
    // Runs only for a perfect score, with all 70 answers right.
    if ((score != 70 ? 0 : -1) != 0) {
      // Positions the image's top-left 41 px left of and above the background's centre. For a 240
      // by 320 background this gives (79, 119).
      x = backgroundimage.getWidth() / 2 - 41;
      y = backgroundimage.getHeight() / 2 - 41;
      canvasgraphics.drawImage(Image.createImage("/23_32_10[1].png"), x, y, 20);
      PrepositionQuiz display = instance;
      display.repaint();
      display.serviceRepaints();
      Thread.sleep(5000);
    } //end of if
    // Shown after every quiz, perfect or not, for 3 seconds before destroyApp(true) is called on
    // FW.fw.
    x = backgroundimage.getWidth() / 2 - 50;
    y = backgroundimage.getHeight() / 2 - 50;
    canvasgraphics.drawImage(Image.createImage("/i4.png"), x, y, 20);
    PrepositionQuiz display = instance;
    display.repaint();
    display.serviceRepaints();
    Thread.sleep(3000);
    FW.fw.destroyApp(true);
  } // end of runQuiz()
}
