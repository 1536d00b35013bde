/*
 * Works one machine's table: a full deal, hold, draw and payout with the deck's next cards set by
 * hand, the hints for keys pressed out of turn, deals refused for want of money, and the in-game
 * menu's Pick game, Reset bank and Change bet. Each test starts from a wiped record store through
 * atTable, so the bank begins at 100 and the bet at $1. Canvas fields are read or set directly
 * between key presses.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** A machine's table: dealing, holding, drawing, the player's mistakes and the in-game menu. */
public class TableTest
{
  private static Phone atTable(String machine) throws Exception
  {
    Phone phone = Phone.launch(false);
    phone.choose("New game");
    phone.choose(machine);
    return phone;
  }

  @Test
  public void aHandIsDealtHeldDrawnAndPaid() throws Exception
  {
    Phone phone = atTable("Jacks or Better");

    // The deal takes the $1 bet at once, 100 to 99, and turns all five cards face up.
    phone.press(Canvas.KEY_POUND);
    assertEquals(3, phone.canvas.screen);
    assertEquals(99, phone.canvas.bank);
    assertArrayEquals(new boolean[] {true, true, true, true, true}, phone.canvas.faceUp);

    phone.placeHand("JS JH 4D 7C KS");
    // As the hand checked after the draw shows, replacements come from shuffledCards 5 onward in
    // order, so the three cards not held become JD, 2C and 3H.
    phone.canvas.deck.shuffledCards[5] = Phone.card("JD");
    phone.canvas.deck.shuffledCards[6] = Phone.card("2C");
    phone.canvas.deck.shuffledCards[7] = Phone.card("3H");
    phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM2, Canvas.KEY_NUM6, Phone.SELECT);
    // Only the outcome of these moves and holds is checked: the cursor ends on the second card
    // with just the two jacks held.
    phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM2, Canvas.KEY_NUM8, Canvas.KEY_NUM4);
    assertEquals(1, phone.canvas.selectedCard);
    assertArrayEquals(new boolean[] {true, true, false, false, false}, phone.canvas.held);

    phone.press(Phone.RIGHT_SOFT);
    assertEquals(4, phone.canvas.screen);
    for (int i = 0; i < 5; i++)
      assertSame(Phone.card("JS JH JD 2C 3H".split(" ")[i]), phone.canvas.hand[i]);
    // The two held jacks plus JD make three of a kind, paying 3 at $1: 99 + 3 = 102.
    assertEquals(102, phone.canvas.bank);
    String shown = phone.shown();
    assertTrue(shown, shown.contains("Three of a Kind!") && shown.contains("You win $3"));

    phone.press(Canvas.KEY_POUND);
    assertEquals(3, phone.canvas.screen);
    // The next deal takes another $1 and clears every hold.
    assertEquals(101, phone.canvas.bank);
    assertArrayEquals(new boolean[5], phone.canvas.held);
  }

  @Test
  public void keysOutOfTurnAreAnsweredWithAHint() throws Exception
  {
    Phone phone = atTable("Jacks or Better");

    // message() returns the hint the canvas holds after the key: 4 before any deal, and 2 with no
    // card selected, are both refused this way.
    assertEquals("Click \"Deal\" to play.", phone.message(Canvas.KEY_NUM4));
    phone.press(Canvas.KEY_POUND);
    assertEquals("Use keys 4 and 6 to move to card.", phone.message(Canvas.KEY_NUM2));

    // With a hand in play the in-game menu refuses Pick game at the top and, two items down,
    // Change bet; RIGHT_SOFT closes the menu back to the hand.
    phone.press(Phone.LEFT_SOFT);
    assertEquals("Finish hand before changing machines.", phone.message(Phone.SELECT));
    phone.press(Phone.DOWN, Phone.DOWN);
    assertEquals("Finish hand before changing the bet.", phone.message(Phone.SELECT));
    phone.press(Phone.RIGHT_SOFT);
    assertEquals(3, phone.canvas.screen);

    // Drawing ends the hand, after which RIGHT gets the deal hint instead of moving.
    phone.press(Phone.RIGHT_SOFT);
    assertEquals("Click \"Deal\" to play.", phone.message(Phone.RIGHT));
  }

  @Test
  public void aDealTheBankCannotPayIsRefused() throws Exception
  {
    Phone phone = atTable("Jacks or Better");
    phone.press(Canvas.KEY_POUND, Canvas.KEY_POUND);

    // With a bank of 0 the deal is refused outright; with 3 against a $5 bet, RIGHT_SOFT is
    // refused too and leaves screen and bank unchanged.
    phone.canvas.bank = 0;
    assertEquals("You are broke!", phone.message(Canvas.KEY_POUND));
    phone.canvas.bank = 3;
    phone.canvas.bet = 5;
    assertEquals("You cannot afford a $5 bet.", phone.message(Phone.RIGHT_SOFT));
    assertEquals(4, phone.canvas.screen);
    assertEquals(3, phone.canvas.bank);

    // Picking the machine again opens the table at screen 2 but keeps bet and bank, so the deal is
    // still refused.
    phone.press(Phone.LEFT_SOFT);
    phone.choose("Pick game");
    phone.choose("Jacks or Better");
    assertEquals("You cannot afford a $5 bet.", phone.message(Canvas.KEY_POUND));
    assertEquals(2, phone.canvas.screen);
    assertEquals(3, phone.canvas.bank);
  }

  @Test
  public void inGameMenuPicksAMachineResetsTheBankAndGoesBack() throws Exception
  {
    Phone phone = atTable("Jacks or Better");
    phone.press(Canvas.KEY_POUND, Canvas.KEY_POUND);
    int bank = phone.canvas.bank;

    phone.press(Phone.LEFT_SOFT);
    assertEquals(Arrays.asList("Pick game", "Reset bank", "Change bet", "Payout list", "Keypad help", "Rules",
      "About", "Quit"), phone.canvas.menuItems);
    // RIGHT_SOFT closes the menu and returns to the finished hand at screen 4.
    phone.press(Phone.RIGHT_SOFT);
    assertEquals(4, phone.canvas.screen);

    phone.press(Phone.LEFT_SOFT);
    phone.choose("Pick game");
    phone.choose("Snowman Poker");
    assertEquals(2, phone.canvas.screen);
    assertEquals(2, phone.canvas.variant);
    assertTrue(phone.canvas.deck.withJoker);
    // Switching machine keeps the bank; Snowman Poker switches the deck to one with the joker.
    assertEquals(bank, phone.canvas.bank);

    phone.press(Canvas.KEY_POUND);
    phone.press(Phone.LEFT_SOFT);
    phone.choose("Reset bank");
    // Reset bank mid-hand asks first; LEFT_SOFT confirms, restoring $100 and opening the machine
    // list at screen 31.
    assertTrue(phone.shown().contains("Your current game will be lost. Continue?"));
    phone.press(Phone.LEFT_SOFT);
    assertEquals(31, phone.canvas.screen);
    assertEquals(100, phone.canvas.bank);
  }

  @Test
  public void changeBetInGameStartsAFreshHandAtTheNewBet() throws Exception
  {
    Phone phone = atTable("Jacks or Better");
    phone.press(Canvas.KEY_POUND, Canvas.KEY_POUND);
    int bank = phone.canvas.bank;

    phone.press(Phone.LEFT_SOFT);
    phone.choose("Change bet");
    phone.choose("$ 5.00");
    // The new bet ends the hand: the table is back at screen 2 with every card face down, and the
    // next deal takes $5.
    assertEquals(2, phone.canvas.screen);
    assertEquals(5, phone.canvas.bet);
    assertArrayEquals(new boolean[5], phone.canvas.faceUp);

    phone.press(Canvas.KEY_POUND);
    assertEquals(bank - 5, phone.canvas.bank);
  }
}
