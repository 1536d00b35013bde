/*
 * Launches the Poker MIDlet through Phone with a wiped record store and checks the main menu: its
 * items, the machine list that New game opens, the bet list, the help forms and the quit prompt.
 * Each test drives keys or menu choices through Phone, which waits for the event thread after
 * every key, then reads canvas fields or the text the canvas paints. The last test quits, then
 * relaunches keeping the record store, to show that quitting from this menu stores no game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The main menu that the game shows after its splash, and what each of its items opens. */
public class MenuTest
{
  @Test
  public void startShowsTheMainMenuAfterTheSplash() throws Exception
  {
    Phone phone = Phone.launch(false);

    // After launch the canvas sits at screen 23; the later tests expect this same value whenever
    // they come back to the main menu.
    assertEquals(23, phone.canvas.screen);
    assertEquals(Arrays.asList("New game", "Change bet", "Payout list", "Keypad help", "Rules", "About"),
      phone.canvas.menuItems);
    // shown() joins every drawString call with no separators, so the items come out run together;
    // startsWith allows further text drawn after them.
    assertTrue(phone.shown().startsWith("New gameChange betPayout listKeypad helpRulesAbout"));
  }

  @Test
  public void newGameListsTheMachinesAndOpensTheChosenTable() throws Exception
  {
    Phone phone = Phone.launch(false);

    phone.choose("New game");
    assertEquals(31, phone.canvas.screen);
    assertTrue(phone.shown().startsWith("Jacks or BetterDeuces WildSnowman Poker"));

    phone.choose("Deuces Wild");
    // Choosing the second listed machine gives variant 1, so variants follow list order from 0;
    // the table opens with $100 in the bank and no card face up, before any deal.
    assertEquals(2, phone.canvas.screen);
    assertEquals(1, phone.canvas.variant);
    assertTrue(phone.shown().contains("$100"));
    for (int i = 0; i < 5; i++)
      assertFalse(phone.canvas.faceUp[i]);
  }

  @Test
  public void changeBetFromTheMainMenuReturnsToIt() throws Exception
  {
    Phone phone = Phone.launch(false);

    phone.choose("Change bet");
    // Five bet options are painted, $1 to $5; choosing the third sets bet to 3 and returns
    // straight to the main menu rather than to a table.
    assertTrue(phone.shown().contains("$ 1.00$ 2.00$ 3.00$ 4.00$ 5.00"));
    phone.choose("$ 3.00");

    assertEquals(3, phone.canvas.bet);
    assertEquals(23, phone.canvas.screen);
  }

  @Test
  public void helpPagesShowTheirTopicAndGoBackToTheMenu() throws Exception
  {
    Phone phone = Phone.launch(false);
    // Each row pairs a menu item with text expected somewhere on the Form it opens; About's text
    // is built from the MIDlet-Version application property.
    String[][] pages = {
      {"Payout list", "Deuces Wild\n\nR Flush no deuces 1:250"},
      {"Keypad help", "2: hold card"},
      {"Rules", "Twos are wild in \"Deuces Wild\""},
      {"About", "v" + phone.poker.getAppProperty("MIDlet-Version")}
    };

    for (int i = 0; i < pages.length; i++)
    {
      phone.choose(pages[i][0]);
      Form form = (Form) Display.getDisplay(phone.poker).getCurrent();
      assertEquals(pages[i][0], form.getTitle());
      String text = "";
      // Every item is cast to StringItem, so a form holding any other kind of item fails here with
      // a ClassCastException.
      for (int item = 0; item < form.size(); item++)
        text += ((StringItem) form.get(item)).getText();
      assertTrue(pages[i][0], text.contains(pages[i][1]));

      // Back is given as the form's own command; the canvas must be current again at the menu
      // screen before the next page, since choose works from canvas fields.
      phone.command("Back");
      assertSame(phone.canvas, Display.getDisplay(phone.poker).getCurrent());
      assertEquals(23, phone.canvas.screen);
    }
  }

  @Test
  public void quitFromTheMainMenuAsksThenEndsWithoutSaving() throws Exception
  {
    Phone phone = Phone.launch(false);

    // The first RIGHT_SOFT opens the prompt and the second answers No, leaving the menu; the third
    // reopens it so quit() can answer Yes with LEFT_SOFT.
    phone.press(Phone.RIGHT_SOFT);
    assertTrue(phone.shown().contains("Quit Yes/No?"));
    phone.press(Phone.RIGHT_SOFT);
    assertEquals(23, phone.canvas.screen);

    phone.press(Phone.RIGHT_SOFT);
    phone.quit();
    assertNotSame(phone.poker, MIDletBridge.getCurrentMIDlet());
    // A relaunch that keeps the record store offers no Continue item, so this quit saved nothing.
    assertFalse(Phone.launch(true).canvas.menuItems.contains("Continue"));
  }
}
