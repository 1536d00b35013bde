/*
 * Runs the MIDlet lifecycle around one VideoPokerCanvas. On the first start it can count trial
 * launches in the record store, then either shows the splash screen on a colour display or a timed
 * Alert, and adds "Continue" to the menu when a saved game exists. A game is kept as one
 * colon-separated string in record 1 of the store "xmaspok_bdi": saveGame writes it, loadGame
 * reads the fields back by position, and hasSavedGame and the trial methods read the same record.
 * The static recordStore and storeOpen are shared by every store method and are opened lazily
 * through openOrCreateStore before each read or write.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Poker extends MIDlet
{
  public HelpForm helpForm = null;
  public HelpForm rulesForm = null;
  public HelpForm payoutForm = null;
  public HelpForm aboutForm = null;
  public VideoPokerCanvas gameCanvas = null;
  public String marker = "e";
  public boolean colorDisplay = false;
  public boolean trialMode = false;

  /**
   * Building a Deck fills the static Deck.cardsByName table that findCard reads, so card names can
   * be looked up before the canvas builds its own deck.
   */
  private Deck deck = new Deck(false);
  private static final byte[] emptyRecord = new byte[] { };
  protected static RecordStore recordStore = null;
  /**
   * Set to true by openOrCreateStore once a store is held and to false by closeStore; the read and
   * write methods check it before opening the store.
   */
  protected static boolean storeOpen = false;
  public static int trialNumber = 0;
  /**
   * startApp refuses play once the incremented count exceeds this limit: counts 1 to 5 play, and
   * the sixth counted launch shows the trial-over screen.
   */
  public static int trialLimit = 5;

  public Poker()
  {
    // The result decides which splash path startApp takes.
    colorDisplay = Display.getDisplay(this).isColor();
    if (this.gameCanvas == null)
      gameCanvas = new VideoPokerCanvas(this,Display.getDisplay(this),"");
  }
  public void startApp()
  {
    int next = 23;
    // Only perform this on the first call
    if (Display.getDisplay(this).getCurrent() == null)
    {
      if (this.trialMode)
      {
        // For this deviceId no count is read or written, so trialNumber keeps its current value,
        // which starts at 0.
        if (gameCanvas.deviceId != 3410)
        {
          try
          {
            // Any read failure, such as an empty or short record, is swallowed and leaves
            // trialNumber unchanged, so the launch is counted from the old value.
            trialNumber = readTrialCount();
          }
          catch (RecordStoreException e)
          {
          }
          catch (Exception e)
          {
          }
System.out.println("trial number "+trialNumber);
          trialNumber++;
          try
          {
            // The new count is written into field 19 of the record that readTrialCount reads on
            // the next launch.
            recordTrial(trialNumber);
          }
          catch (Exception e)
          {
          }
        }
      }
      // When trialMode is off, trialNumber is never changed here, so this check only ends the
      // trial when a count was already loaded.
      if (trialNumber > trialLimit)
        this.showTrialOver();
      else if (this.colorDisplay)
      {
        gameCanvas.screen = 25;
        Display.getDisplay(this).setCurrent(gameCanvas);
        gameCanvas.repaint();

        // give time for splash screen to display
        try
        {
          // The sleep blocks startApp itself for three seconds before the menu screen replaces the
          // splash.
          Thread.sleep(3000);
        }
        catch (InterruptedException e) {}

        try
        {
          // Any exception from hasSavedGame is caught below, so a missing or malformed record
          // simply leaves the menu without "Continue".
          if (hasSavedGame())
            gameCanvas.menuItems.insertElementAt("Continue",0);
        }
        catch (Exception e)
        {
        }

        gameCanvas.screen = next;
        gameCanvas.repaint();
      }
      else
      {
        Alert alert;

        // loadImage returns null when the image cannot be read, and an Alert can be shown without
        // an image.
        alert = new Alert("Christmas Poker Deluxe","Christmas Poker Deluxe\nBy Maple Pixel Games",loadImage("/splash_3410.png"),AlertType.INFO);
        gameCanvas.screen = next;
        alert.setTimeout(2000);

        try
        {
          if (hasSavedGame())
            gameCanvas.menuItems.insertElementAt("Continue",0);
        }
        catch (Exception e) {}
        // The Alert is shown for 2000 ms, after which the display switches to the canvas, whose
        // screen was already set to next.
        Display.getDisplay(this).setCurrent(alert,gameCanvas);
      }
    }
  }
  // (re)set the displayable to proceed with game play
  public void resetGame()
  {
    // Dropping all four form references lets them be collected and makes showHelp build a fresh
    // form next time.
    helpForm = null;
    rulesForm = null;
    payoutForm = null;
    aboutForm = null;
    System.gc();
    if (this.gameCanvas == null)
      gameCanvas = new VideoPokerCanvas(this,Display.getDisplay(this),"");
    Display.getDisplay(this).setCurrent(gameCanvas);
  }
  public void resumeGame()
  {
    // A canvas is built with "resume" only when none exists; an existing canvas keeps its state
    // and only its screen changes.
    if (this.gameCanvas == null)
      gameCanvas = new VideoPokerCanvas(this,Display.getDisplay(this),"resume");

    this.setState(19);

    // now render
    Display.getDisplay(this).setCurrent(gameCanvas);
  }
  public void pauseApp()
  {
    // on some devices keep the game paused instead of saving it
    if (gameCanvas.deviceId == 95
      || gameCanvas.deviceId == 85
      || gameCanvas.deviceId == 90
      || "nokia".compareTo("motorola") == 0
    )
    {
      // The current screen is kept in priorScreen before the canvas switches to screen 21, so
      // these devices keep the game in memory rather than saving it.
      gameCanvas.priorScreen = gameCanvas.screen;
      gameCanvas.screen = 21;
    }
    else
    {
      // only save game if still in it
      if (gameCanvas.returnScreen != 23)
        saveAndClose();
    }         
  }
  public void destroyApp(boolean unconditional)
  {
    // Nothing is saved when returnScreen is 23, the same screen startApp shows after the splash.
    if (gameCanvas.returnScreen != 23)
      saveAndClose();
  }
  /**
   * Saving and closing sit in separate try blocks, so the store is closed even when the save
   * fails; each failure is printed with its own numeric prefix.
   */
  protected void saveAndClose()
  {
    try
    {
      saveGame();
    }
    catch (RecordStoreException e)
    {
      System.out.println("5"+e.toString());
    }
    catch (Exception e)
    {
      System.out.println("9"+e.toString());
    }

    try
    {
      closeStore();
    }
    catch (RecordStoreException f)
    {
      System.out.println("6"+f.toString());
    }
    catch (Exception e2)
    {
      System.out.println("10"+e2.toString());
    }
  }
  // exit the midlet
  public void exitApp()
  {
    // notifyDestroyed does not call destroyApp, so the save has to be run first here.
    destroyApp(false);
    notifyDestroyed();
  }
  // change the screen display number
  public void setState(int set)
  {
    gameCanvas.screen = set;
  }
  // show help
  public void showHelp(String topic,int menuScreen)
  {
    // One form is reused for every topic; the "Keypad help" title only lasts until showPage sets
    // the real one.
    if (this.helpForm == null)
      helpForm = new HelpForm(this,Display.getDisplay(this),"Keypad help",menuScreen);
    helpForm.showPage(topic);
    Display.getDisplay(this).setCurrent(helpForm);
  }
  // pause briefly for user message
  public void pauseBriefly(String message)
  {
    // The message is shown only while the canvas is current; serviceRepaints forces the paint to
    // finish before this thread sleeps for three seconds.
    if ((Display.getDisplay(this).getCurrent()).equals(gameCanvas))
    {
      setState(17);
      gameCanvas.repaint();
      gameCanvas.serviceRepaints();

      try
      {
        Thread.sleep(3000);
      }
      catch (InterruptedException e) {}
    }
  }
  /**
   * Returns true only when record 1 splits into at least 20 fields and its first field parses as
   * an int; a NumberFormatException from that parse reaches the caller. Failures to open or read
   * are swallowed and leave data empty.
   */
  public boolean hasSavedGame() throws Exception
  {
    boolean result = false;
    String data = "";
       
    if (!storeOpen)
    {
      try
      {
        this.openOrCreateStore();
      }
      catch (Exception e)
      {
      }
    }
    try
    {
      data = this.readRecord();
    }
    catch (Exception e)
    {
    }

    Vector records = null;

    try
    {
      // make an array of field values
      records = gameCanvas.split(data,":");
    }
    catch (Exception e)
    {
      throw new Exception("");
    }
    // the first field must be a number
    Integer.parseInt((records.elementAt(0)).toString());
    // if the data represents a valid game
    // enable the game menu option
    if (records != null && records.size() >= 20)
    {
      result = true;
    }

    return result;
  }
  /**
   * Fields by position: 0 screen, 1 selectedCard, 2 winText, 3 winDetail, 4 variant, 5 to 9 held,
   * 10 to 14 faceUp, 15 to 19 hand, 20 to 24 the next five deck cards, 25 bet and 26 bank, which
   * is the 27-field layout that saveGame writes.
   */
  protected void loadGame() throws Exception
  {
    String data = "";
       
    if (!storeOpen)
    {
      try
      {
        this.openOrCreateStore();
      }
      catch (Exception e)
      {
        System.out.println(e.toString());
      }
    }
    try
    {
      data = this.readRecord();
      data.length();
    }
    catch (Exception e)
    {
      System.out.println(e.toString());
    }

    int counter = 0;
    Vector records = null;

    records = gameCanvas.split(data,":");
    gameCanvas.screen = Integer.parseInt((records.elementAt(0)).toString());
    gameCanvas.selectedCard = Integer.parseInt((records.elementAt(1)).toString());
    gameCanvas.winText = (records.elementAt(2)).toString();
    // saveGame writes a null text as the word "null", which is turned back into null here.
    if (gameCanvas.winText.compareTo("null")==0)
      gameCanvas.winText = null;
    gameCanvas.winDetail = (records.elementAt(3)).toString();
    if (gameCanvas.winDetail.compareTo("null")==0)
      gameCanvas.winDetail = null;
    gameCanvas.variant = Integer.parseInt((records.elementAt(4)).toString());
    // The deck has to be rebuilt before any findCard call: its constructor refills the static
    // Deck.cardsByName, and only a variant 2 deck holds the "Zclubs" card.
    gameCanvas.deck = new Deck(gameCanvas.variant == 2);
    for (counter = 0 ; counter < 5 ; counter++)
    {
      // Only the exact text "true" is read as held; any other text gives false.
      gameCanvas.held[counter] = parseBoolean((records.elementAt(5+counter)).toString());
    }
    for (counter = 0 ; counter < 5 ; counter++)
    {
      gameCanvas.faceUp[counter] = parseBoolean((records.elementAt(10+counter)).toString());
    }
    for (counter = 0 ; counter < 5 ; counter++)
    {
      // A name such as "Qhearts" is looked up in Deck.cardsByName; a name that is not there yields
      // null.
      gameCanvas.hand[counter] = findCard((records.elementAt(15+counter)).toString());
    }
    for (counter=0 ; counter < 5 ; counter++)
    {
      // The saved reserve is written into the first five slots of the new deck, and the Deck
      // constructor reset nextIndex to 0, so the next five dealCard calls return these cards in
      // their saved order.
      gameCanvas.deck.shuffledCards[counter] = findCard((records.elementAt(20+counter)).toString());
    }
    gameCanvas.bet = Integer.parseInt((records.elementAt(25)).toString());
    gameCanvas.bank = Integer.parseInt((records.elementAt(26)).toString());
    // reject data too short to be a saved game
    if (records != null && records.size() >= 20)
      ;
    else
      throw new Exception("");
  }
  protected void saveGame() throws Exception
  {
    String data = "";
    int counter = 0;
    int screen = 0;

    // The first of screen, savedScreen, returnScreen and priorScreen that lies in 2 to 4 is saved,
    // and 2 is used otherwise; for example, screen 17 with savedScreen 3 saves 3.
    if (gameCanvas.screen >= 2 && 
        gameCanvas.screen <= 4)
      screen = gameCanvas.screen;
    else if (gameCanvas.savedScreen >= 2 && 
        gameCanvas.savedScreen <= 4)
      screen = gameCanvas.savedScreen;
    else if (gameCanvas.returnScreen >= 2 && 
        gameCanvas.returnScreen <= 4)
      screen = gameCanvas.returnScreen;
    else if (gameCanvas.priorScreen >= 2 && 
        gameCanvas.priorScreen <= 4)
      screen = gameCanvas.priorScreen;
    else
      screen = 2;

    // Nothing is written while the canvas is on screen 14 or when continueGame is false.
    if (gameCanvas.screen != 14 &&
      gameCanvas.continueGame &&
      screen != 0)
    {

      // open or create the record store if necessary
      if (!storeOpen)
      {
        try
        {
          this.openOrCreateStore();
        }
        catch (Exception e)
        {
          System.out.println(e.toString());
        }
      }

      // generate a long delimited string
      data = "";
      // Fields are split on ":" when read back, so no saved value may contain a colon; a null text
      // is written as "null".
      data += screen+":"+gameCanvas.selectedCard+":"+gameCanvas.winText+":"+gameCanvas.winDetail+":"+gameCanvas.variant+":";
      for (counter=0 ; counter < 5 ; counter++)
      {
        data += gameCanvas.held[counter]+":";
      }
      for (counter=0 ; counter < 5 ; counter++)
      {
        data += gameCanvas.faceUp[counter]+":";
      }
      for (counter=0 ; counter < 5 ; counter++)
      {
        // cardToString joins rank and suit name, for example "10spades", which is the key form
        // that Deck.cardsByName uses.
        data += this.cardToString(gameCanvas.hand[counter])+":";
      }
      for (counter=0 ; counter < 5 ; counter++)
      {
        // The next five cards are saved as the reserve without being dealt, so play goes on
        // with them.
        data += this.cardToString(gameCanvas.deck.peekCard(counter))+":";
      }
      data += gameCanvas.bet+":";
      // bank is the last field and has no trailing colon, which gives exactly 27 fields.
      data += gameCanvas.bank;
            
      // attempt to save the game
      try
      {
        // replace the existing game if it exists
        if (storeOpen && recordStore.getNextRecordID() > 1)
          this.setRecord(1,data);
        else
          this.addRecord(data);
      }
      catch (RecordStoreException e)
      {
          // The RecordStoreException is wrapped in a plain Exception, which saveAndClose catches
          // and prints.
          throw new Exception("test e "+e.toString());
      }
    }
  }
  /**
   * The store is opened with creation allowed, and only when no store is held yet.
   */
  private static void openStore() throws RecordStoreException
  {
    if (recordStore == null)
      recordStore = RecordStore.openRecordStore("xmaspok_bdi", true);
  }
  // open the record store, recreating it if it cannot be opened
  protected static void openOrCreateStore()
  {
    // The flag is set before the attempt, so a successful open leaves it true without a further
    // assignment.
    storeOpen = true;
    try
    {
      openStore();
    }
    catch (RecordStoreException e)
    {
      storeOpen = false;
    }
    if (!storeOpen)
    {
      try
      {
        // delete the store and create it again
        RecordStore.deleteRecordStore("xmaspok_bdi");
        // The store is reopened after deletion, so it comes back empty and any saved game or trial
        // count is lost.
        openStore();
        storeOpen = true;
      }
      catch (RecordStoreException f) {}
    }
  }
  protected static void closeStore() throws RecordStoreException
  {
    // Setting recordStore to null lets the next openStore call open the store again.
    storeOpen = false;
    if (recordStore != null)
    {
      recordStore.closeRecordStore();
      recordStore = null;
    }
  }
  protected void addRecord(String value) throws RecordStoreException
  {
    if (value != null && value.length() != 0)
    {
      byte[] data = value.getBytes();
      recordStore.addRecord(data, 0, value.length());
    }
    else
    {
      // An empty value is stored as a record with no data, which readRecord turns into an empty
      // string.
      recordStore.addRecord(null, 0, 0);
    }
  }
  protected void setRecord(int index,String value) throws RecordStoreException
  {
    if (value != null && value.length() != 0)
    {
      byte[] data = value.getBytes();
      // Callers always pass ID 1, the ID given to the first record added to a new store.
      recordStore.setRecord(index, data, 0, value.length());
    }
    else
      recordStore.setRecord(index, emptyRecord, 0, 0);
  }
  protected String readRecord() throws RecordStoreException
  {
    String result = null;

    // getRecord throws a RecordStoreException when record 1 does not exist; callers catch it and
    // keep their empty default.
    byte[] data = recordStore.getRecord(1);
    if (data != null && data.length != 0)
      result = new String(data);
    else
      result = "";
    return result;
  }
  protected String cardToString(Vector card)
  {
    return gameCanvas.deck.getRank(card)+gameCanvas.deck.getSuitName(card);
  }
  protected Vector findCard(String name)
  {
    // The lookup uses whichever table the most recently built Deck left in the static field.
    return (Vector)Deck.cardsByName.get(name);
  }
  protected boolean parseBoolean(Object value)
  {
    // Only the exact text "true" returns true; anything else, including "TRUE", returns false.
    if (value.toString().compareTo("true") == 0)
      return true;
    return false;
  }
  private Image loadImage(String fileName)
  {
    Image result = null;

    try
    {
      result = Image.createImage(fileName);
    }
    catch (IOException IOE)
    {

    }
    // Returns null when the resource cannot be read.
    return result;
  }
  protected void recordTrial(int trialCount) throws Exception
  {
    String data = "";
       
    if (!storeOpen)
    {
      try
      {
        this.openOrCreateStore();
      }
      catch (Exception e)
      {
      }
    }
    try
    {
      data = this.readRecord();
    }
    catch (Exception e)
    {
    }

    Vector records = null;
    int counter = 0;
    String trialRecord = "";

    try
    {
      // make an array of field values
      records = gameCanvas.split(data,":");
      // Field 19 is replaced with the count, the fields are joined with ":" again and the trailing
      // colon is removed; a record with fewer than 20 fields makes setElementAt throw, and that is
      // rethrown as a plain Exception.
      records.setElementAt(new Integer(trialCount),19);
      for (counter = 0 ; counter < records.size() ; counter++)
        trialRecord += records.elementAt(counter).toString()+":";
      trialRecord = trialRecord.substring(0,trialRecord.length()-1);
      // replace the existing game if it exists
      if (storeOpen && recordStore.getNextRecordID() > 1)
        this.setRecord(1,trialRecord);
      else
        this.addRecord(trialRecord);
    }
    catch (Exception e)
    {
      throw new Exception("");
    }
    if (records != null && records.size() >= 20)
      return;
    throw new Exception("");
  }
  protected int readTrialCount() throws Exception
  {
    String data = "";
       
    if (!storeOpen)
    {
      try
      {
        this.openOrCreateStore();
      }
      catch (Exception e)
      {
      }
    }
    try
    {
      data = this.readRecord();
    }
    catch (Exception e)
    {
    }

    int result = 0;

    try
    {
      // make an array of field values
      result = Integer.parseInt((gameCanvas.split(data,":").elementAt(19)).toString());
    }
    catch (Exception e)
    {
      throw new Exception("");
    }
    return result;
  }
  public void showTrialOver()
  {
    // The canvas is replaced with one built with "Trial over", and that new canvas is shown.
    this.gameCanvas = null;
    this.gameCanvas = new VideoPokerCanvas(this,Display.getDisplay(this),"Trial over");
    Display.getDisplay(this).setCurrent(this.gameCanvas);
  }
}
