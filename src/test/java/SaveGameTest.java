/*
 * Plays part of a hand, quits through the in-game menu, then relaunches with the record store kept
 * and checks that machine, cards, holds, bet and bank come back. The second test pauses and
 * resumes mid-game before quitting, so the save on quit must still work after the pause has closed
 * the record store.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Quit from the in-game menu saves the game; the next launch continues it. */
public class SaveGameTest
{
  @Test
  public void aSavedSnowmanGameContinuesWithTheSnowmanInHand() throws Exception
  {
    Phone phone = Phone.launch(false);
    phone.choose("Change bet");
    phone.choose("$ 2.00");
    phone.choose("New game");
    phone.choose("Snowman Poker");
    // The dealt hand is overwritten so the Snowman sits second; as the held array checked after
    // relaunch shows, 6, 6, 2 holds that second card.
    phone.press(Canvas.KEY_POUND);
    phone.placeHand("KS ZC 9H 4D 7S");
    phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM2);
    String[] hand = new String[5];
    for (int i = 0; i < 5; i++)
      hand[i] = phone.poker.cardToString(phone.canvas.hand[i]);
    phone.press(Phone.LEFT_SOFT);
    phone.choose("Quit");
    phone.quit();

    Phone next = Phone.launch(true);
    assertEquals("Continue", next.canvas.menuItems.elementAt(0));
    next.choose("New game");
    assertTrue(next.shown().contains("Your saved game will be lost. Continue?"));
    // New game over a saved game asks first; declining leaves New game highlighted, so after the
    // pause and resume UP reaches Continue at the top.
    next.press(Phone.RIGHT_SOFT);
    next.pauseAndResume();
    next.press(Phone.UP, Phone.SELECT);

    assertEquals(3, next.canvas.screen);
    assertEquals(2, next.canvas.variant);
    for (int i = 0; i < 5; i++)
      assertEquals(hand[i], next.poker.cardToString(next.canvas.hand[i]));
    assertArrayEquals(new boolean[] {false, true, false, false, false}, next.canvas.held);
    assertEquals(2, next.canvas.bet);
    // The $2 bet was taken from the starting $100 when the hand was dealt: 100 - 2 = 98.
    assertEquals(98, next.canvas.bank);
  }

  @Test
  public void aGamePausedAndResumedIsSavedAgainOnQuit() throws Exception
  {
    Phone phone = Phone.launch(false);
    phone.choose("New game");
    phone.choose("Jacks or Better");
    // once the in-game menu has been opened, a pause saves the game and closes the record store
    phone.press(Canvas.KEY_POUND, Phone.LEFT_SOFT, Phone.RIGHT_SOFT);
    phone.pauseAndResume();
    // The first 6 lands on the first card and 2 holds it, a change made after the pause that the
    // relaunch must still find.
    phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM2);
    phone.press(Phone.LEFT_SOFT);
    phone.choose("Quit");
    phone.quit();

    Phone next = Phone.launch(true);
    next.choose("Continue");
    assertEquals(3, next.canvas.screen);
    assertArrayEquals(new boolean[] {true, false, false, false, false}, next.canvas.held);
  }
}
