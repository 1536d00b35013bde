import java.awt.Graphics2D;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/** Runs the Poker MIDlet in MicroEmulator's Headless and works it the way a player does. */
class Phone
{
  /**
   * Raw key codes passed to keyPressed. The soft keys and arrows have negative codes, and number
   * keys use Canvas.KEY_NUM*.
   */
  static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, SELECT = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

  final Poker poker;
  final VideoPokerCanvas canvas;

  private Phone(Poker poker)
  {
    this.poker = poker;
    this.canvas = poker.gameCanvas;
  }

  /**
   * Starts the MIDlet as a phone does, in a fresh VM: the static fields the game keeps are put
   * back as they load. The record store (under the test's user.home) is wiped unless kept.
   */
  static Phone launch(boolean keepRecordStore) throws Exception
  {
    if (!keepRecordStore)
      delete(new File(System.getProperty("user.home"), ".microemulator"));
    // These statics live in this VM across tests, because Headless runs here. Without this reset,
    // one test's store or continue flag would leak into the next.
    Poker.recordStore = null;
    Poker.storeOpen = false;
    VideoPokerCanvas.continueGame = false;
    // The system class loader lets the casts to Poker and the field reads see the same classes the
    // game runs. "--rms file" keeps records under user.home, which launch deletes.
    Headless.main(new String[] {"--appclassloader", "system", "--rms", "file", "Poker"});
    return new Phone((Poker) MIDletBridge.getCurrentMIDlet());
  }

  private static void delete(File file)
  {
    // listFiles gives null for a plain or missing file, and that ends the recursion.
    File[] inside = file.listFiles();
    for (int i = 0; inside != null && i < inside.length; i++)
      delete(inside[i]);
    file.delete();
  }

  DisplayAccess display()
  {
    return MIDletBridge.getMIDletAccess(poker).getDisplayAccess();
  }

  /** Presses a key and waits until the game has handled it and painted what followed. */
  void press(int... keys) throws Exception
  {
    for (int key : keys)
    {
      display().keyPressed(key);
      settle();
    }
  }

  /** Presses a key that the game answers with a message, and returns the message it holds. */
  String message(int key) throws Exception
  {
    display().keyPressed(key);
    String held = null;
    // This polls for up to 400 × 5 ms = 2 s, and gives null if no message appears.
    for (int i = 0; i < 400 && held == null; i++)
    {
      Thread.sleep(5);
      held = canvas.message;
    }
    settle();
    return held;
  }

  /** Pauses the MIDlet and resumes it, as the phone does around a call. */
  void pauseAndResume() throws Exception
  {
    MIDletBridge.getMIDletAccess(poker).pauseApp();
    MIDletBridge.getMIDletAccess(poker).startApp();
  }

  /** Presses Yes on "Quit Yes/No?" and waits until the MIDlet has ended. */
  void quit() throws Exception
  {
    display().keyPressed(LEFT_SOFT);
    // This waits at most 1000 × 10 ms = 10 s, then returns even if the MIDlet is still running.
    for (int i = 0; i < 1000 && MIDletBridge.getCurrentMIDlet() == poker; i++)
      Thread.sleep(10);
  }

  /** Moves down the menu on screen to the item and selects it. */
  void choose(String item) throws Exception
  {
    // This makes at most 10 DOWN presses, then selects whatever is highlighted, even when the item
    // was never reached.
    for (int i = 0; i < 10 && !item.equals(highlighted()); i++)
      press(DOWN);
    press(SELECT);
  }

  private String highlighted()
  {
    // The machine list and the bet list keep their own cursors, apart from menuCursor.
    if (canvas.screen == 31)
      return GameConstants.GAME_NAMES[canvas.menuSelection];
    if (canvas.screen == 32)
      return canvas.betOptions[canvas.betIndex];
    return canvas.menuItems.elementAt(canvas.menuCursor).toString();
  }

  /** Gives the shown form's command with this label, as a soft key under it would. */
  void command(String label) throws Exception
  {
    Displayable shown = Display.getDisplay(poker).getCurrent();
    // getCommands is not public, so it is reached by reflection.
    Method commands = Displayable.class.getDeclaredMethod("getCommands");
    commands.setAccessible(true);
    // Every command with this label is fired, not just the first.
    for (Object command : (Vector) commands.invoke(shown))
      if (((Command) command).getLabel().equals(label))
        display().commandAction((Command) command, shown);
    settle();
  }

  /** The text the canvas draws on its current screen, run together. */
  String shown() throws Exception
  {
    final StringBuffer text = new StringBuffer();
    // Only drawString is recorded, so text drawn any other way is missed.
    J2SEMutableImage image = new J2SEMutableImage(canvas.getWidth(), canvas.getHeight());
    final J2SEDisplayGraphics graphics =
      new J2SEDisplayGraphics((Graphics2D) image.getImage().getGraphics(), image)
      {
        public void drawString(String s, int x, int y, int anchor)
        {
          text.append(s);
          super.drawString(s, x, y, anchor);
        }
      };
    onEventThread(new Runnable()
    {
      public void run()
      {
        // Painting on the event thread keeps it from racing the game's own key handling.
        canvas.paint(graphics);
      }
    });
    return text.toString();
  }

  /** Puts cards such as "10H" or "ZC" (the Snowman) in the hand, first to last. */
  void placeHand(String cards)
  {
    // More than five names overflow the hand. With fewer, the later cards stay as dealt.
    String[] names = cards.split(" ");
    for (int i = 0; i < names.length; i++)
      canvas.hand[i] = card(names[i]);
  }

  static Vector card(String name)
  {
    // The last character is the suit, and any letter but S, H or D counts as clubs. For example,
    // "ZC" looks up "Zclubs" and "10H" looks up "10hearts".
    String suit = name.substring(name.length() - 1);
    suit = suit.equals("S") ? "spades" : suit.equals("H") ? "hearts" : suit.equals("D") ? "diamonds" : "clubs";
    // This gives the deck's own card object, so tests can compare cards with assertSame.
    return (Vector) Deck.cardsByName.get(name.substring(0, name.length() - 1) + suit);
  }

  /** Waits for the event thread twice: past the key, then past the repaints it asked for. */
  void settle() throws Exception
  {
    Runnable nothing = new Runnable()
    {
      public void run()
      {
      }
    };
    onEventThread(nothing);
    // The second pass runs after the repaints that the key handler queued during the first.
    onEventThread(nothing);
  }

  private void onEventThread(final Runnable task) throws Exception
  {
    final CountDownLatch done = new CountDownLatch(1);
    Display.getDisplay(poker).callSerially(new Runnable()
    {
      public void run()
      {
        task.run();
        done.countDown();
      }
    });
    // This fails the test after 30 s instead of hanging.
    if (!done.await(30, TimeUnit.SECONDS))
      throw new AssertionError("the game did not finish handling a key");
  }
}
