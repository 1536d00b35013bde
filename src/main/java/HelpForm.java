/*
 * Shows help text in one reusable form that Poker creates in showHelp. Each call to showPage
 * empties the form, sets the title to the requested topic and appends the text for that topic. The
 * Back command hands control back to Poker.resetGame, which drops Poker's form references and
 * shows the game canvas again.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

// display screens of formatted help text for the user
public class HelpForm extends Form implements CommandListener
{
  // Initialized in the constructor
  private final Poker game;
  private Command backCommand;
  private int menuScreen = 0;     // menu screen the help was opened from
  private volatile boolean active = true;

  // Constructor initializes screen and command elements
  HelpForm(Poker game,Display parent,String title,int menuScreen)
  {
    super(title);
    this.game = game;
    this.menuScreen = menuScreen;
    // The Back command has priority 2, and commandAction compares against this same instance to
    // recognise it.
    backCommand = new Command("Back",Command.BACK,2);
    this.addCommand(backCommand);
    this.setCommandListener(this);
  }

  // display the text of the selected page
  public void showPage(String topic)
  {
    // The item count is read before the loop because every delete shrinks size(); with 3 items,
    // counter is 3 and index 0 is deleted three times, which empties the form.
    int count = 0;
    int counter = this.size();

    for (count = 0 ; count < counter ; count++)
    {
      // Each deletion shifts the remaining items down, so deleting index 0 over and over removes
      // them all in order.
      this.delete(0);
    }
    // The title passed to the constructor is replaced here, so the form always shows the name of
    // the current topic.
    this.setTitle(topic);

    // Topics are matched exactly with compareTo; a topic that matches no branch leaves the form
    // empty, with only that title.
    if (topic.compareTo("Keypad help") == 0)
    {
      this.append(
        "KEYS:\n\n"+"2: hold card\n\n"+"4: left\n\n"+"6: right\n\n"+
        "Deal: deal a new hand\n\n"+
        "Draw: replace the cards that you do not want to hold\n\n"+
        "Change bet: change the amount of your bet\n\n"+
        "New machine: try your luck at different machine");
    }
    else if (topic.compareTo("Payout list") == 0)
    {
      // write out the payout entries
      this.append(
        "Jacks or Better\n\n"+
        "Royal Flush 1:250, 1:800 $5 bet\n"+
        "Straight Flush 1:50\n"+
        "4 of a Kind 1:25\n"+
        "Full House 1:9\n"+
        "Flush 1:6\n"+
        "Straight 1:4\n"+
        "3 of a Kind 1:3\n"+
        "2 Pairs 1:2\n"+
        "J or Better 1:1\n"
      );
      // The payout lines are shown to the player and are kept apart from
      // GameConstants.PAYOUTS; edit both together.
      this.append(
        "\nDeuces Wild\n\n"+
        "R Flush no deuces 1:250, 1:800 $5 bet\n"+
        "4 deuces 1:200\n"+
        "R Flush w/ deuces 1:25\n"+
        "5 of a Kind 1:15\n"+
        "Straight Flush 1:9\n"+
        "4 of a Kind 1:5\n"+
        "Full House 1:3\n"+
        "Flush 1:2\n"+
        "Straight 1:2\n"+
        "3 of a Kind 1:1\n"
      );
      // Each game's payout block is appended as its own string item, placed after the previous
      // blocks.
      this.append(
        "\nSnowman Poker\n\n"+
        "R Flush no Snowman 1:250, 1:800 $5 bet\n"+
        "R Flush w/ Snowman 1:100\n"+
        "Straight Flush 1:50\n"+
        "4 of a Kind 1:20\n"+
        "Full House 1:7\n"+
        "Flush 1:5\n"+
        "Straight 1:3\n"+
        "3 of a Kind 1:2\n"+
        "2 Pairs 1:1\n"+
        "K or Better 1:1"
      );
    }
    else if (topic.compareTo("Rules") == 0)
    {
      // display a game introduction screen
      this.append(
        "You have a \"Bank\" of "+VideoPokerCanvas.currencySymbol+"100.00 " +
        "from which to make your fortune in Vegas. Try your luck on any of the three video poker machines: \"Jacks or Better\", \"Deuces Wild\", and \"Snowman Poker\". " +
        "Choose to bet "+VideoPokerCanvas.currencySymbol+"1.00 - "+
        VideoPokerCanvas.currencySymbol+" 5.00 on a hand. Once you have bet, you will " +
        "be dealt five cards. Choose to \"hold\" any or none of these cards " +
        "and then draw cards to replace the ones that you do not want to keep. " +
        "Your hand is then scored according to the payout tables listed under " +
        "\"Payout tables\". Twos are wild in \"Deuces Wild\" and " +
        "can be considered any card. " +
        "A single Snowman is added to the deck in \"Snowman Poker\" and is wild."
      );
    }
    else if (topic.compareTo("About") == 0)
    {
      // getAppProperty reads the MIDlet-Version attribute from the application descriptor or
      // manifest and returns null when it is not defined, in which case "vnull" is shown.
      String gameVersion = game.getAppProperty("MIDlet-Version");
      this.append(
        "Christmas Poker Deluxe\n\n"+
        "v"+gameVersion+"\n\n"+
        "By Maple Pixel Games"+"\n\n"+
        "Copyright Maple Pixel Games 2004"+"\n\n"+
        "For support, please e-mail support@maplepixel.example"
      );
    }
  }
  /**
   * Only the Back command is handled; any other command does nothing.
   */
  public void commandAction (Command c, Displayable s)
  {
    // Comparing references is enough here, since the form only ever holds the backCommand instance
    // created in the constructor.
    if (c == backCommand)
    {
      // return to the game screen
      game.resetGame();
    }
  }
}
