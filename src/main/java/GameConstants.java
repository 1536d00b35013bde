/*
 * Supplies the fonts and lookup tables that the game classes share by implementing or naming this
 * interface. The three rows of HAND_NAMES and of PAYOUTS follow the order of GAME_NAMES, as their
 * hand names show, so one game index selects the name, the hand list and the pay table together.
 * The fonts are created once, when the interface is first initialised.
 */
import javax.microedition.lcdui.Font;

// fonts and tables shared by the game classes
public interface GameConstants
{
  // constants
  public static final Font HOLD_FONT = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
  public static final Font DEFAULT_FONT = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  public static final Font PROPORTIONAL_FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  public static final Font BANK_FONT = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
  public static final Font LARGE_FONT = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

  /**
   * The position of each name here is the game index that selects the matching row in HAND_NAMES
   * and PAYOUTS.
   */
  public static final String[] GAME_NAMES =
  {
    "Jacks or Better", "Deuces Wild", "Snowman Poker"
  };

  /**
   * Each row of HAND_NAMES lines up with the row of PAYOUTS at the same index, and both rows
   * must have the same length.
   */
  public static final String[][] HAND_NAMES =
  {
    {
      "Royal Flush",
      "Straight Flush",
      "Four of a Kind",
      "Full House",
      "Flush",
      "Straight",
      "Three of a Kind",
      "Two Pairs",
      "Jacks or Better"
    },
    {
      "R Flush, no Deuces",
      "Four Deuces",
      "R Flush, w/ Deuces",
      "Five of a Kind",
      "Straight Flush",
      "Four of a Kind",
      "Full House",
      "Flush",
      "Straight",
      "Three of a Kind"
    },
    {
      "R Flush, no Snowman",
      "Five of a Kind",
      "R Flush w/ Snowman",
      "Straight Flush",
      "Four of a Kind",
      "Full House",
      "Flush",
      "Straight",
      "Three of a Kind",
      "Two Pairs",
      "Kings or Better"
    }
  };
  /**
   * Each number is the multiple paid for the hand named at the same position in the same
   * HAND_NAMES row; for example, row 0 index 3 is "Full House", which pays 9.
   */
  public static final int PAYOUTS[][] =
  {
    {250,50,25,9,6,4,3,2,1},
    {250,200,25,15,9,5,3,2,2,1},
    {250,200,100,50,20,7,5,3,2,1,1}
  };
}
