import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/*******************************************************************************/
/** The Deck class handles the setup and shuffling of fifty two cards, or fifty
    three when the extra "Z" card is included. Each card is a Vector. Its first
    element is the suit Vector: the suit name ("hearts", "clubs", etc.), the
    Image of the suit, its reverse Image and the suit colour. Element one is the card name
    ("2" to "10", "J", "Q", "K", "A"). Element two is a value in which
    J, Q and K count 10. Element three is the rank value of the card
    (J 11, Q 12, K 13, A 14). */
public class Deck
{
  // instance variables
  private Vector[] orderedCards;      // unshuffled cards
  public Vector[] shuffledCards;      // shuffled cards
  /**
   * nextIndex and cardCount are static, so every new Deck resets the dealing position shared by
   * all decks.
   */
  private static int nextIndex;       // next card to be dealt
  private static int cardCount;

  // common class data
  public static Vector spadesSuit;    // suit index 0
  /**
   * These comments list the suit indexes returned by getSuitIndex, not the order in which cards
   * are built.
   */
  public static Vector clubsSuit;     // suit index 3
  public static Vector diamondsSuit;  // suit index 2
  public static Vector heartsSuit;    // suit index 1
  public static Hashtable suitsByName;
  public static Hashtable cardsByName;

  // indicate whether the deck contains the extra wild card
  public boolean withJoker = false;

  Random random;

  /////////////////////////////// constructors ///////////////////////////////
  // initialize a deck of unshuffled cards
  public Deck(boolean withJoker)
  {
    int count;
    int counter;

    this.withJoker = withJoker;
    if (this.withJoker)
      cardCount = 53;
    else
      cardCount = 52;
    orderedCards = new Vector[cardCount];
    // hash table containing each card for quick retrieval
    cardsByName = new Hashtable(cardCount);
    random = new Random();

    // the unshuffled deck
    count = 0;
    nextIndex = 0;

    // class data
    Image spadesImage = null;
    Image heartsImage = null;
    Image diamondsImage = null;
    Image clubsImage = null;
    Image spadesReverseImage = null;
    Image clubsReverseImage = null;
    Image heartsReverseImage = null;
    Image diamondsReverseImage = null;

    // load suit images
    try
    {
      clubsImage = Image.createImage("/clubs.png");
      heartsImage = Image.createImage("/hearts.png");
      diamondsImage = Image.createImage("/diamonds.png");
      spadesImage = Image.createImage("/spades.png");
      clubsReverseImage = Image.createImage("/clubs_r.png");
      heartsReverseImage = Image.createImage("/hearts_r.png");
      diamondsReverseImage = Image.createImage("/diamonds_r.png");
      spadesReverseImage = Image.createImage("/spades_r.png");
    }
    catch (IOException IOE) {}

    // Each suit Vector ends up holding four elements: name, image, reverse image and colour.
    spadesSuit = new Vector(3);
    spadesSuit.addElement("spades");
    spadesSuit.addElement(spadesImage);
    spadesSuit.addElement(spadesReverseImage);
    spadesSuit.addElement("black");
    clubsSuit = new Vector(3);
    clubsSuit.addElement("clubs");
    clubsSuit.addElement(clubsImage);
    clubsSuit.addElement(clubsReverseImage);
    clubsSuit.addElement("black");
    diamondsSuit = new Vector(3);
    diamondsSuit.addElement("diamonds");
    diamondsSuit.addElement(diamondsImage);
    diamondsSuit.addElement(diamondsReverseImage);
    diamondsSuit.addElement("red");
    heartsSuit = new Vector(3);
    heartsSuit.addElement("hearts");
    heartsSuit.addElement(heartsImage);
    heartsSuit.addElement(heartsReverseImage);
    heartsSuit.addElement("red");

    // hash of suits for easy access
    suitsByName = new Hashtable(4);
    suitsByName.put("clubs",clubsSuit);
    suitsByName.put("spades",spadesSuit);
    suitsByName.put("diamonds",diamondsSuit);
    suitsByName.put("hearts",heartsSuit);

    // generate an unshuffled deck
    Enumeration suitsEnumeration;
    Object key;
    String name;
    Vector nextSuit;
    String cardName;
    Vector nextCard;
    Vector jackCard;
    Vector queenCard;
    Vector kingCard;
    Vector aceCard;

    // Hashtable key order is not fixed, so the order of suits in orderedCards may differ from run
    // to run.
    suitsEnumeration = suitsByName.keys();

    for (counter = 0 ; counter < 4 ; counter++)
    {
      key = suitsEnumeration.nextElement();
      name = key.toString();
      nextSuit = (Vector)suitsByName.get(key);

      // generate number cards
      for (int count2 = 2 ; count2 <= 10 ; count2++)
      {
        cardName = count2 + "";
        // last two parameters show face value of the card
        nextCard = makeCard(nextSuit,cardName,count2,count2);
        orderedCards[count++] = nextCard;
        cardsByName.put(cardName+name,nextCard);
      }

      // generate face cards having card values 11-14
      jackCard = makeCard(nextSuit,"J",10,11);
      orderedCards[count++] = jackCard;
      queenCard = makeCard(nextSuit,"Q",10,12);
      orderedCards[count++] = queenCard;
      kingCard = makeCard(nextSuit,"K",10,13);
      orderedCards[count++] = kingCard;
      // The ace gets 14 as both its icon value and its rank value, unlike the face cards, whose
      // icon value is 10.
      aceCard = makeCard(nextSuit,"A",14,14);
      orderedCards[count++] = aceCard;

      cardsByName.put("J"+name,jackCard);
      cardsByName.put("Q"+name,queenCard);
      cardsByName.put("K"+name,kingCard);
      cardsByName.put("A"+name,aceCard);
    }

    if (this.withJoker)
    {
      // The extra card is a clubs card with rank 15, stored under the key "Zclubs".
      orderedCards[count++] = makeCard(clubsSuit,"Z",15,15);
      cardsByName.put("Z"+"clubs",orderedCards[count-1]);
    }

    // load orderedCards into shuffledCards array
    shuffledCards = shuffle(orderedCards);
  }
  // returns an instance of a card as a Vector
  protected Vector makeCard(Vector suit,String faceName,int iconValue,int faceValue)
  {
    Vector result = new Vector(4);

    result.addElement(suit);
    result.addElement(faceName);
    result.addElement(new Integer(iconValue));
    result.addElement(new Integer(faceValue));

    return result;
  }
  // return a shuffled sequence of card in array
  protected Vector[] shuffle(Vector[] array)
  {
    Vector[] resultArray = new Vector[cardCount];
    int index;
    int counter = cardCount;
    int count = 0;

    while (counter > 0)
    {
      index = randomIndex(counter);
      resultArray[count] = array[index];
      array[index] = array[counter-1];
      counter--;
      count++;
    }

    return resultArray;
  }
  protected int randomIndex(int limit)
  {
    // The int is widened to an unsigned 32-bit value and scaled into 0 to limit-1. Example: 2^31
    // with a limit of 52 gives 26.
    return (int) (((random.nextInt() & 0xFFFFFFFFL) * limit) >> 32);
  }
  // move to next card if possible
  public Vector dealCard()
  {
    // Nothing checks the index, so dealing past cardCount throws ArrayIndexOutOfBoundsException.
    return shuffledCards[nextIndex++];
  }
  // returns a card ahead of the next one to be dealt, without dealing it
  public Vector peekCard(int ahead)
  {
    return shuffledCards[nextIndex+ahead];
  }
  // returns the numeric card value of the card
  public int getValue(Vector given)
  {
    return Integer.parseInt(given.elementAt(3).toString());
  }
  // returns the name of the suit ("hearts", etc.)
  public String getSuitName(Vector given)
  {
    return (String)((Vector)given.elementAt(0)).elementAt(0);
  }
  // returns the Image of the suit
  public Image getSuitImage(Vector given)
  {
    return (Image)((Vector)given.elementAt(0)).elementAt(1);
  }
  // returns the reverse Image of the suit, drawn on a selected card
  public Image getReverseSuitImage(Vector given)
  {
    return (Image)((Vector)given.elementAt(0)).elementAt(2);
  }
  // returns the name of the card (2, A, K)
  public String getRank(Vector given)
  {
    return (String)given.elementAt(1);
  }
  // returns the numeric suit value of the card
  public int getSuitIndex(Vector given)
  {
    String result = (String)((Vector)given.elementAt(0)).elementAt(0);

    // Any suit name other than the three tested, diamonds included, returns 2.
    if (result.compareTo("spades") == 0)
      return 0;
    else if (result.compareTo("hearts") == 0)
      return 1;
    else if (result.compareTo("clubs") == 0)
      return 3;
    else
      return 2;
  }
}
