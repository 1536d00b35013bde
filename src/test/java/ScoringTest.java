/*
 * For each machine, deals at the default $1 bet, replaces the hand with a row's cards, holds all
 * five and draws, then checks the win text and the bank change. The bank is read after the deal
 * has taken the bet, so the expected change is the whole amount paid back: a losing hand adds 0.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Every row of each machine's payout table, and a hand that pays nothing, drawn at a $1 bet. */
public class ScoringTest
{
  /**
   * Each row is {hand, win name without its trailing "!", payout}; a null name means no win text.
   * One launch serves every row, as each loop's first POUND deals and the second draws.
   */
  private static void assertPays(String machine, String[][] rows) throws Exception
  {
    Phone phone = Phone.launch(false);
    phone.choose("New game");
    phone.choose(machine);
    for (int row = 0; row < rows.length; row++)
    {
      phone.press(Canvas.KEY_POUND);
      phone.placeHand(rows[row][0]);
      for (int i = 0; i < 5; i++)
        phone.canvas.held[i] = true;
      int bank = phone.canvas.bank;
      phone.press(Canvas.KEY_POUND);

      String name = rows[row][1] == null ? null : rows[row][1] + "!";
      // The hand string is the assertion message, so a failure names its row.
      assertEquals(rows[row][0], name, phone.canvas.winText);
      assertEquals(rows[row][0], Integer.parseInt(rows[row][2]), phone.canvas.bank - bank);
    }
  }

  @Test
  public void jacksOrBetter() throws Exception
  {
    // Tens pay nothing, so jacks are the lowest paying pair; the ace-low row shows an ace also
    // counts low in a straight.
    assertPays("Jacks or Better", new String[][] {
      {"AH KH QH JH 10H", "Royal Flush", "250"},
      {"9C 8C 7C 6C 5C", "Straight Flush", "50"},
      {"9S 9H 9D 9C 4S", "Four of a Kind", "25"},
      {"9S 9H 9D 4C 4S", "Full House", "9"},
      {"2D 7D 9D JD KD", "Flush", "6"},
      {"AS 2H 3D 4C 5S", "Straight", "4"},
      {"9S 9H 9D 4C KS", "Three of a Kind", "3"},
      {"9S 9H 4D 4C KS", "Two Pairs", "2"},
      {"JS JH 4D 7C KS", "Jacks or Better", "1"},
      {"10S 10H 4D 7C KS", null, "0"}
    });
  }

  @Test
  public void deucesWild() throws Exception
  {
    // A lone pair pays nothing on this machine; a deuce with a pair makes three of a kind, the
    // lowest paying hand, at 1.
    assertPays("Deuces Wild", new String[][] {
      {"AS KS QS JS 10S", "R Flush, no Deuces", "250"},
      {"2S 2H 2D 2C KS", "Four Deuces", "200"},
      {"2D AS KS QS JS", "R Flush, w/ Deuces", "25"},
      {"2D 9S 9H 9D 9C", "Five of a Kind", "15"},
      {"2C 5H 6H 7H 8H", "Straight Flush", "9"},
      {"2C 9S 9H 9D KS", "Four of a Kind", "5"},
      {"2C 9S 9H 8D 8S", "Full House", "3"},
      {"2H 4S 7S 9S KS", "Flush", "2"},
      {"AS 2H 3D 4C 5S", "Straight", "2"},
      {"2H 9S 9D 4C KS", "Three of a Kind", "1"},
      {"KS KH 4D 7C 9S", null, "0"}
    });
  }

  @Test
  public void snowmanPoker() throws Exception
  {
    // ZC names the Snowman card; kings are the lowest paying pair here, so the queen pair pays
    // nothing and a flush pays 5.
    assertPays("Snowman Poker", new String[][] {
      {"AH KH QH JH 10H", "R Flush, no Snowman", "250"},
      {"ZC 9S 9H 9D 9C", "Five of a Kind", "200"},
      {"ZC AC KC QC JC", "R Flush w/ Snowman", "100"},
      {"ZC 5H 6H 7H 8H", "Straight Flush", "50"},
      {"ZC 9S 9H 9D 4S", "Four of a Kind", "20"},
      {"ZC 9S 9H 4D 4S", "Full House", "7"},
      {"2D 7D 9D JD KD", "Flush", "5"},
      {"ZC 5S 6D 7C 9S", "Straight", "3"},
      {"ZC 9S 9D 4C KS", "Three of a Kind", "2"},
      {"9S 9H 4D 4C KS", "Two Pairs", "1"},
      {"KS KH 4D 7C 9S", "Kings or Better", "1"},
      {"QS QH 4D 7C 9S", null, "0"}
    });
  }
}
