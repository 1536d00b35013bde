import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStoreException;

/**
 * Canvas that draws and runs the video poker game.
 */
public class VideoPokerCanvas extends FullCanvas implements GameConstants {
  // The application
  private final Poker poker;

  private final Display display;

  // Start mode
  private final String mode;

  // Game models and data
	protected Deck deck;
  private Command menuCommand = null;
  protected int selectedCard = -1;
  protected int menuSelection = 0;
  protected int variant = 0;
  protected String message = null;
  protected String hint = null;
  protected String messageTitle = null;
  protected boolean handDone = false;

  boolean active = true;
  // Games screen state
  protected int screen = 1;
  int returnScreen = 0;
  int priorScreen = 0;
  public int savedScreen = 0;
  boolean paused = false;
  Vector cache = new Vector();
  private Image menuBackground = null;
  private Image splashImage = null;
  private Image backBackground = null;
  private Image holdRedImage = null;
  private Image holdBlueImage = null;
	private Image drawButtonImage = null;
	private Image holdButtonImage = null;
  private Image jokerImage = null;
  private Image jokerReverseImage = null;
	private Image wildImage = null;
  private Image wildReverseImage = null;
  private Image spareImage = null;
	public int menuCursor = 0;
	public Vector menuItems = new Vector(6);

  // Game data
  public int bank = 100;
  public int bet = 1;

  private boolean keyDown = false;

  private volatile Thread ticker = null;
  private volatile int tick = 0;
  private volatile int frame = 0;
  private volatile int phase = 0;

  protected boolean drawn = false;
  private boolean keyLatched = false;
  private boolean suspended = false;

  private boolean reset = false;
  protected int drawCount = 0;

  protected int lastKey = 0;
	protected int spinCount = 0;
	protected int flashCount = 0;

  protected int tickCount = 0;
  protected int lastPaintTick = 0;

  // Layout helpers
  protected int footerY = 0;
	protected boolean flashMessage = false;
  protected boolean soundPending = false;
  protected boolean[] held = new boolean[5];
	protected boolean[] faceUp = new boolean[5];
	protected Vector[] hand = new Vector[5];
	protected String winText = null;
	protected String winDetail = null;
	protected String statusText = null;
	protected String[] betOptions;
	protected int betIndex = 0;
	public static String currencySymbol = "$";
	public static boolean continueGame = false;
	private static int cardWidth;
	private static int cardHeight;
	public static int deviceId;
	private static int footerOffset;
	private static int infoX = 54;
	private static int bankY = 0;
	private static int betY = 11;
	private static int cardsX = 0;
	private static int cardsY = 21;
	static int menuX = 6;
  static int menuY = 8;
	static int menuYLong = 4;
	static int menuXWide = 2;
	static int menuXRight = 67;
  static int spareOffset = 4;
	private static int lineSpacing = 10;

  /**
   * Initialize the game
   * 
   * @param midlet the midlet
   * @param display the display
   * @param mode start mode; "Trial over" shows the trial screen
   */
  public VideoPokerCanvas(Poker midlet, Display display, String mode) {
    this.display = display;
    this.poker = midlet;
    this.mode = mode;

        // Read canvas dimensions
        int height = getHeight();
        int width = getWidth();

        // Determine device and tune layout parameters
		if ((width == 101) && (height == 80)) {
          deviceId = 55;
          cardWidth = 21;
          cardHeight = 24;

        } else if (width == 96) {
          deviceId = 30;
          cardWidth = 20;
          cardHeight = 23;
          menuX = 10;
          menuY = 12;
          menuYLong = 16;
          menuXWide = 6;
          menuXRight = 67;
          spareOffset = 16;
          footerOffset = 12;
          lineSpacing = 11;

		} else if (width == 128 && height == 128){
			deviceId = 7210;
			cardWidth = 27;
			cardHeight = 32;
			footerOffset = 12;
			infoX = 76;
			cardsX = -1;
			cardsY = 65;
                // Both strings are constants, so this test is always false and only the else
                // branch runs.
                if ("en".compareTo("zh") == 0){
                  menuX = 10;
                  menuY = 48;
                  menuYLong = menuY + 10;
                  betY = 31;
				  bankY = 12;
				  menuXWide = 6;
				  menuXRight = 90;
				  lineSpacing = 14;
                } else {
                  menuX = 10;
                  menuY = 28;
                  menuYLong = menuY + 12;
				  menuXWide = 6;
				  menuXRight = 90;
				  lineSpacing = 12;
                  betY = 42;
				  bankY = 23;
				}

        // All other devices fall here
		} else {
          deviceId = 7650;
          cardWidth = 36;
          cardHeight = 48;

      menuX = 30;
      menuY = 65;
			menuYLong = 80;
			menuXWide = 30;
			menuXRight = 75;
			footerOffset = 15;
			lineSpacing = 16;
			infoX = 98;
			bankY = 37;
			betY = cardHeight + 17;
			cardsX = 0;
			cardsY = 103;
		}  

		// Layout overrides for the 101x80 screen
		if (deviceId == 55) {
			infoX = 55;
			bankY = 2;
			betY  = 15;
			footerOffset = 12;
			cardsX = 0;
			cardsY = 30;
			menuX = 10;
            menuY = 26;
			menuYLong = 32;
			menuXWide = 2;
			menuXRight = 72;
		}

        // If any image fails to load, the images after it stay null. Drawing code uses them
        // without null checks.
        try {

          // File names embed deviceId, so every layout needs a matching set of images such as
          // menu_55.png.
          menuBackground = Image.createImage("/menu_" + deviceId + ".png");
          drawButtonImage = Image.createImage("/draw_" + deviceId +".png");
          holdButtonImage = Image.createImage("/hold_" + deviceId + ".png");
          backBackground = Image.createImage("/back_" + deviceId + ".png");
		  splashImage = Image.createImage("/splash_" + deviceId + ".png");

		  // Load wilds and jokers
          wildImage = Image.createImage("/wild.png");
          wildReverseImage = Image.createImage("/wildR.png");
		     
          if(deviceId == 30){
            holdRedImage = Image.createImage("/hold_red_30.png");
            holdBlueImage = Image.createImage("/hold_blue_30.png");
          } else {
            holdRedImage = Image.createImage("/hold_red.png");
            holdBlueImage = Image.createImage("/hold_blue.png");
          }            

          if (deviceId != 7650) {
            jokerImage = Image.createImage("/joker.png");
            jokerReverseImage = Image.createImage("/jokerR.png");
          } else {
            jokerImage = Image.createImage("/joker_26.png");
            jokerReverseImage = Image.createImage("/jokerR_26.png");
          }

        } catch (IOException e) {
          System.out.println("Image IO exception " + e.toString() + deviceId);
        }

  	// In trial-over mode no menu items or bet options are set up, and screen 22 shows only the
  	// trial text.
  	if (mode.compareTo("Trial over")==0) {
	  screen = 22;
	} else {

		//Set menu options
		menuItems.addElement("New game");
		menuItems.addElement("Change bet");
		menuItems.addElement("Payout list");
		menuItems.addElement("Keypad help");
		menuItems.addElement("Rules");
		menuItems.addElement("About");

		//Set bet options
		betOptions = new String[5];
		// Entry i-1 holds a bet of i units, so betIndex+1 is the bet that screen 32 commits.
		for (int i = 1; i <=5 ; i++ ) {
			betOptions[i - 1] = currencySymbol + " " + i + ".00";
		}

		// footerY needs footerOffset, which the device branch above has already set.
		footerY = getHeight() - footerOffset;
	    // newHand sets screen to 2, so screen is set to 14 afterwards.
	    newHand();
		screen = 14;
		}
  }
  
  /**
   * Dispatch d-pad, number keys and softkeys for the current screen.
   */
  protected void keyPressed(int keyCode) {
		// Flag that last keyPressed was handled
		if (keyDown) {
		  keyLatched = true;
		}

		// Up
		if ((keyCode == KEY_NUM2) || (keyCode == UP) ||
					(keyCode == -59) || (keyCode == -1)) {
			// Menu cursors wrap around at both ends.
			if (screen == 23 || screen == 24) {
			  if (menuCursor == 0)
				menuCursor = menuItems.size() - 1;
			  else
				menuCursor--;
			  repaint();
			} else if (screen == 31) {
			  if (menuSelection == 0)
				menuSelection = GAME_NAMES.length - 1;
			  else
				menuSelection--;
			  repaint();
			} else if (screen == 32) {
			  if (betIndex == 0)
				betIndex = betOptions.length - 1;
			  else
				betIndex--;
			  repaint();
			} else if (screen == 3) {
			  // selectedCard is -1 until 4 or 6 is pressed, so hold toggles first ask the player
			  // to pick a card.
			  if (selectedCard == -1) {
				message = "Use keys 4 and 6 to move to card.";
				messageTitle = "Info";
				pause(2000);
			  } else if (!held[selectedCard]) {
				held[selectedCard] = true;
			  } else {
				held[selectedCard] = false;
			  }
			  repaint();
			}

		// Left
		} else if ((keyCode == KEY_NUM4) || (keyCode == LEFT) ||
                (keyCode == -61) || (keyCode == -3)) {
			if (screen == 3) {
			  // From -1 (no card selected), Left goes to the last card.
			  if (selectedCard <= 0)
				selectedCard = 4;
			  else
				selectedCard--;
			  repaint();
			}

			if (screen == 2 || screen == 4) {
			  message = "Click \"Deal\" to play.";
			  pause(2000);
			}
		}

		// Right
		if ((keyCode == KEY_NUM6) || (keyCode == RIGHT) ||
                (keyCode == -62) || (keyCode == -4)) {
			if (screen == 3) {
			  if (selectedCard < 4)
				selectedCard++;
			  else
				selectedCard = 0;
			  repaint();
			}

			if (screen == 2 || screen == 4) {
			  message = "Click \"Deal\" to play.";
			  pause(2000);
			}

		// Down
		} else if ((keyCode == KEY_NUM8) || (keyCode == DOWN) ||
                (keyCode == -60) || (keyCode == -2)) {
			if (screen == 23 || screen == 24) {
			  if (menuCursor == menuItems.size() - 1)
				menuCursor = 0;
			  else
				menuCursor++;
			  repaint();
			}

			if (screen == 3) {
			  if (selectedCard == -1) {
				message = "Use keys 4 and 6 to move to card.";
				messageTitle = "Info";
				pause(2000);
			  } else if (!held[selectedCard])
				held[selectedCard] = true;
			  else
				held[selectedCard] = false;

			  repaint();
			}

			if (screen == 31) {
			  if (menuSelection == GAME_NAMES.length - 1) {
				menuSelection = 0;
			  } else {
				menuSelection++;
			  }
			  repaint();
			}

			if (screen == 32) {
			  if (betIndex == betOptions.length - 1) {
				betIndex = 0;
			  } else {
				betIndex++;
			  }
			  repaint();
			}

        // # - deal or draw
		} else if (keyCode == KEY_POUND && (screen == 2 || screen == 3 || screen == 4)) {
			dealOrDraw();

		// Middle key toggles hold on the draw screen
		} else if (keyCode == -5 && screen == 3) {
			if (selectedCard == -1) {
				message = "Use keys 4 and 6 to move to card.";
				messageTitle = "Info";
				pause(2000);
			} else if (!held[selectedCard])
				held[selectedCard] = true;
			else
				held[selectedCard] = false;

			repaint();

		// Left softkey, or middle key outside the game and splash screens
		} else if (keyCode == -6 || (keyCode == -5 && !(screen == 25 || screen == 3 || screen == 4
				|| screen == 2 || screen == 26 || screen == 28 || screen == 29))) {
                    // The game screen is kept so it can be restored or saved when leaving.
                    if (screen >= 2 && screen <= 4)
                        savedScreen = screen;

					if (screen == 26 && deviceId == 3410) {
						screen = 25;
						repaint();

					} else if( screen == 25 && deviceId == 3410){
						screen = 23;
						repaint();
					} else if (screen == 28)
						poker.exitApp();
					else if (screen == 29) {
						priorScreen = returnScreen;
						returnScreen = screen;
						continueGame = true;
						resetGame();
						screen = 31;
						repaint();	
					} else if (screen == 31) {
						variant = menuSelection;
						continueGame = true;
						newHand();
						screen = 2;
						repaint();
					} else if (screen == 32) {
						bet = betIndex + 1;
						// The >= 2 || <= 4 test is true for every priorScreen, so only
						// returnScreen decides this branch.
						if (returnScreen == 24 && (priorScreen >= 2 || priorScreen <= 4)) {
							newHand();
							screen = 2;
							returnScreen = 24;
						} else {
							screen = returnScreen;
							returnScreen = priorScreen;
						}
						repaint();	
					} else {	
						if (screen == 24 || screen == 23) {
							poker.marker = "m";
							// Menu actions match on item text, so labels here must equal those
							// added to menuItems.
							String select = menuItems.elementAt(menuCursor).toString();

							if (select.compareTo("Keypad help")==0) 
								poker.showHelp("Keypad help", screen);
							else if (select.compareTo("About")==0) 
								poker.showHelp("About", screen);
							else if (select.compareTo("Payout list")==0) 
								poker.showHelp("Payout list", screen);
							else if (select.compareTo("Rules")==0) 
								poker.showHelp("Rules", screen);
							else if (select.compareTo("Continue")==0) {
							// Resume saved game
							continueGame = true;
							poker.resumeGame();						
							repaint();
							} else if (select.compareTo("New game")==0 || select.compareTo("Reset bank")==0) {
								continueGame = true;
								
								// Without a saved game, and when not in the in-game menu, a new
								// game starts straight away. Otherwise screen 29 asks for
								// confirmation first.
								if (!((menuItems.contains("Continue")) || screen == 24)) {
									priorScreen = returnScreen;
									returnScreen = screen;
									resetGame();
									screen = 31;
								} else {
									priorScreen = returnScreen;
									returnScreen = screen;
									screen = 29;
								}
								
								// Until Yes on screen 29, a new game from the main menu leaves the saved game
								// alone, so a pause does not save over it.
								continueGame = !(screen == 29 && returnScreen == 23);
								repaint();					
							} else if (select.compareTo("Pick game")==0) {
								// returnScreen 3 means a hand is between deal and draw, so machine
								// and bet changes are refused until it ends.
								if (returnScreen != 3) {
									priorScreen = returnScreen;
									returnScreen = screen;
									screen = 31;
								} else {
									message = "Finish hand before changing machines.";
									messageTitle = "Info";
									pause(2000);
								}
													
								repaint();
							} else if (select.compareTo("Change bet")==0) {
								if (returnScreen != 3) {
									priorScreen = returnScreen;
									returnScreen = screen;
									screen = 32;
									repaint();
								} else {
									message = "Finish hand before changing the bet.";
									messageTitle = "Info";
									pause(2000);
								}
							} else if (select.compareTo("Quit")==0) {	
								priorScreen = returnScreen;
								returnScreen = screen;
								screen = 28;
								repaint();
							}	

						// Main screen		
						} else {
							// This opens the in-game menu. It adds Pick game, Reset bank and Quit
							// and removes Continue and New game, so menu contents follow which
							// menu is shown.
							menuCursor = 0;
							returnScreen = screen;
							if (!(menuItems.contains("Quit")))
								menuItems.addElement("Quit");

							if (!(menuItems.contains("Pick game")))
								menuItems.insertElementAt("Pick game", 0);

							if (!(menuItems.contains("Reset bank")))
								menuItems.insertElementAt("Reset bank", 1);


							if ((menuItems.contains("Continue")))
								menuItems.removeElement("Continue");

							if ((menuItems.contains("New game")))
								menuItems.removeElement("New game");

							screen = 24;
							repaint();
						}
					}        

        // Right softkey
		} else if (keyCode == -7) {
			if (screen >= 2 && screen <= 4) {
				dealOrDraw();
			} else if (screen != 26 && screen != 25) {
				// Pick game back to the menu
				if (screen == 31 && (returnScreen == 29 || returnScreen == 24)) {
					screen = 24;
					priorScreen = 31;
					returnScreen = 31;
					repaint(); 
				} else if (screen == 24 && returnScreen == 31) {
					screen = 31;
					returnScreen = 24;
					priorScreen = 24;
					repaint();
				} else if (screen == 28 || screen == 29 || screen == 31 || 
				  screen == 32) {
					screen = returnScreen;
					returnScreen = priorScreen;
					repaint();
				} else if (screen != 4) {
					if (screen == 24 && returnScreen != 27) {
						screen = returnScreen;
						repaint();
					} else {	
						// Ask to quit
						returnScreen = screen;
						screen = 28;
						repaint();
					}
				}
			}

		} else if (keyCode == -12) {
			if (screen >= 2 && screen <= 4)
				savedScreen = screen;
			poker.exitApp();
		}
  }

  /**
   * Draw the current screen.
   */
  public void paint(Graphics g) {
        // Clear the background
		g.fillRect(0, 0, getWidth(), getHeight());

        // Reset eveything
        g.setColor(0, 0, 0);
		if (deviceId == 7650 || deviceId == 7210)
          g.setFont(LARGE_FONT);
		else
          g.setFont(DEFAULT_FONT);                  
        clearScreen(g);

        // Screen 21 is a one-frame clear that returns to the prior screen.
        if (screen == 21) {
			clearScreen(g);
			screen = priorScreen;
        }
		
        // Load game
        if (screen == 19) {
			newHand();
			try {
				poker.loadGame();
			} catch (Exception ex) {
	            screen = 11;
            }
        }
        
		
        // Save Game
        if (screen == 20 && screen != 23){
			try {
				// The screen is restored before saving, so a failed save does not stay on screen
				// 20.
				screen = returnScreen;
				poker.saveGame();
				Poker.closeStore();
			} catch (RecordStoreException re) {

			} catch (Exception e) {
				poker.pauseBriefly("");
            }
	   }

        if (screen == 22) {
          g.drawString("Trial period", getWidth()/2, 12, Graphics.TOP| Graphics.HCENTER);
          g.drawString("is over.", getWidth()/2, 32, Graphics.TOP| Graphics.HCENTER);
        }

		if (screen == 23 || screen == 24) {
		  drawMenuItems(g);
		}
	
		if (screen == 31) {
		  drawMenu(g, GAME_NAMES, menuSelection);
		}

	if (screen == 32) {
	  drawMenu(g, betOptions, betIndex);
	}
		if (screen == 25) {
			drawSplash(g);
		}

	// Screen 1 starts a hand, and newHand switches to screen 2 for the next paint.
	if (screen == 1)
		newHand();

	if (screen == 2 || screen == 30 || screen == 3 || screen == 4) {
		drawTable(g);
	}

	if (screen == 4 && winText != null) {
		drawWinBanner(g);
		}

	if ((screen == 2 || screen == 3 || screen == 4 || screen == 24) 
		&& message != null){
		if (messageTitle == null) {
			messageTitle = "Info";
								}
		drawMessage(g, message, messageTitle);

		// A flash message is shown once and then cleared by pause, which itself repaints.
		if (flashMessage) {
			flashMessage = false;
			pause(1500);
								}
							}

	// In-game Menu softkey options
	if (screen == 28) {
	  drawMenuItems(g);
	  messageTitle = "Info";
	  drawMessage(g, "Quit Yes/No?", messageTitle);
	}

	if (screen == 29) {
		drawMenuItems(g);
		messageTitle = "Info";
		if (returnScreen == 23)		
			drawMessage(g, "Your saved game will be lost. Continue?", messageTitle);
		else if (priorScreen == 30) 
			drawMessage(g, "The game you won will be lost. Continue?", messageTitle);
		else 
			drawMessage(g, "Your current game will be lost. Continue?", messageTitle);
	}

	if (screen == 12)
		drawMessage(g, "One undo per move.", "Info");

	if (screen == 13)
		drawMessage(g, "Wait.", "Info");
}


    /**
     * Draw a face-up card in normal colors.
     */
    public void drawCard(Graphics g, int[][] pos, Vector card, int height) {

	// Draw card face
	g.setColor(255, 255, 255);

    g.fillRect(pos[0][0], pos[0][1] + 1, cardWidth, height - 1);
    g.setColor(0, 0, 0);

	//Set offset
	int offset;

	//Do not offset the rank if it's a two-digit number
	if (deck.getRank(card).compareTo("10") == 0)
		offset = 0;
	else offset = 2;

	//Find width of card face icon
	int faceOffset = g.getFont().stringWidth(deck.getRank(card)) + 2;

    // Value 15 is the joker; it is drawn as an image instead of a rank.
    if (deck.getValue(card) == 15) {

      //draw joker
      int jokerWidth = jokerImage.getWidth();
      int iconOffset = pos[0][0] + (cardWidth - jokerWidth )/2 ;
      int drawHeight = pos[0][1] + 1;

      // Shift the joker down one pixel except on deviceId 30
      if (deviceId != 30)
        drawHeight = drawHeight + 1;
      g.drawImage(jokerImage, iconOffset, drawHeight, Graphics.TOP | Graphics.LEFT);
    }	else {

        // On deviceId 30 the font is too wide for "10", so the digits are drawn with lines.
        if (deck.getRank(card).compareTo("10") == 0 &&
          deviceId == 30) {

							//Fudge spacing for faces of ten
							int midLine = 9;
							
							drawSmallTen(pos, g);
	
							
							g.drawImage(deck.getSuitImage(card), pos[0][0] + midLine + 1,
									pos[0][1] + 6, Graphics.TOP | Graphics.LEFT);

        } else if (deck.getRank(card).compareTo("10") == 0) {
							// Draw the 1 and the 0 of the ten
							g.drawString("1", offset + pos[0][0], 2 + pos[0][1], Graphics.TOP | Graphics.LEFT);
							// The 0 starts one pixel left of where the 1 ends, to tighten the
							// pair.
							g.drawString("0", offset + pos[0][0] + g.getFont().stringWidth("1") - 1, 2 + pos[0][1], Graphics.TOP | Graphics.LEFT);
							
							//Fudge spacing for faces of ten
							int midLine = g.getFont().stringWidth("1") + g.getFont().stringWidth("0") - 6 + 4;
							if (deviceId == 7210 || deviceId == 7650)
								midLine--;

				      if (deviceId == 7650 &&(deck.getSuitIndex(card) == 2 || deck.getSuitIndex(card) == 0))
				          midLine--;

							g.drawImage(deck.getSuitImage(card), pos[0][0] + midLine + 1,
									pos[0][1] + 6, Graphics.TOP | Graphics.LEFT);
        } else {
							g.drawString(deck.getRank(card), offset + pos[0][0], 2 + pos[0][1], Graphics.TOP | Graphics.LEFT);
							g.drawImage(deck.getSuitImage(card), pos[0][0] + faceOffset,
									pos[0][1] + 6, Graphics.TOP | Graphics.LEFT);
        }
      }

  	// The wild label is shown only for cards wild in the current variant: deuces in variant 1,
  	// jokers in variant 2.
  	if (	(variant == 1 && deck.getValue(card) == 2) 
  			|| (variant == 2 && deck.getValue(card) == 15)	) {

  		int width = g.getFont().stringWidth("wild");
  		int fontHeight = g.getFont().getHeight();
  		int offsetX = pos[0][0] + (cardWidth - width) / 2 + 1;
  		g.setColor(255, 255, 255);

  		// Use the wild image when the word does not fit
  		if (width > cardWidth - 2) {
  			g.fillRect(offsetX, pos[0][1] + cardHeight - fontHeight + 2, width,
  					wildImage.getHeight());
  			g.setColor(0,0,0);
  			int imgOffset = pos[0][0] + (cardWidth - wildImage.getWidth()) / 2;
  			g.drawImage(wildImage, imgOffset, pos[0][1] + cardHeight - fontHeight + 1, Graphics.TOP | Graphics.LEFT);
	} else {

        	int offsetY = pos[0][1] + cardHeight - fontHeight;	    
            g.fillRect(offsetX, offsetY, width, fontHeight);
    	    g.setColor(0, 0, 0);
		    
      		g.drawString("wild", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
        }
		} 

        // Draw top side
        g.drawLine(pos[0][0] + 1, pos[0][1], pos[0][0] + cardWidth - 1 - 1, pos[0][1]);
        // Draw bottom side
        g.drawLine(pos[0][0] + 1, pos[0][1] + height, pos[0][0] - 1 + cardWidth - 1, pos[0][1] + height);
        // Draw left side
        g.drawLine(pos[0][0], pos[0][1] + 1, pos[0][0], pos[0][1] - 1 + height);
        // Draw right side
        g.drawLine(pos[0][0] + cardWidth - 1, pos[0][1] + 1, pos[0][0] + cardWidth - 1, pos[0][1] - 1 + height);

        g.setColor(255, 255, 255);

		g.setColor(0, 0, 0);
	}

  /**
   * Draw a face-up card in inverted colors, used for the selected card.
   */
  public void drawInvertedCard(Graphics g, int[][] pos, Vector card, int height) {

	//Set offset
	int offset;

	//Do not offset the rank if it's a two-digit number
	if (deck.getRank(card).compareTo("10") == 0)
		offset = 0;
	else offset = 2;

	//Find width of card face icon
	int faceOffset = g.getFont().stringWidth(deck.getRank(card)) + 2;

	// Draw inverted card face

        g.setColor(0, 0, 0);

	// The inverted card is filled black, and its rank and suit use the reverse images in white.
	g.fillRect(pos[0][0], pos[0][1], cardWidth, height);
	g.setColor(255, 255, 255);

	// Draw the reversed joker
    if (deck.getValue(card) == 15) {
      int jokerWidth = jokerImage.getWidth();
      int iconOffset = pos[0][0] + (cardWidth - jokerWidth)/2;
      g.drawImage(jokerReverseImage, iconOffset, pos[0][1] + 1, Graphics.TOP | Graphics.LEFT);
    } else {
        if (deck.getRank(card).compareTo("10") == 0) {
					if (deviceId == 30) {

              //Fudge spacing for faces of ten
              int midLine = 9;

              drawSmallTen(pos, g);							

							g.drawImage(deck.getReverseSuitImage(card),
									pos[0][0] + midLine + 1, pos[0][1] + 6, Graphics.TOP | Graphics.LEFT);
					} else {
							//Fudge spacing for faces of ten
							int midLine = g.getFont().stringWidth("1") + g.getFont().stringWidth("0") - 6 + 4;
							if (deviceId == 7210 || deviceId == 7650)
								midLine--;
				      	if (deviceId == 7650 && (deck.getSuitIndex(card) == 2 || deck.getSuitIndex(card) == 0))
				          	midLine--;

							g.drawImage(deck.getReverseSuitImage(card),
									pos[0][0] + midLine + 1, pos[0][1] + 6, Graphics.TOP | Graphics.LEFT);

          	// Draw the 1 and the 0 of the ten
            g.drawString("1", offset + pos[0][0], 2 + pos[0][1], Graphics.TOP | Graphics.LEFT);
            g.drawString("0", offset + pos[0][0] + g.getFont().stringWidth("1") - 1, 2 + pos[0][1], Graphics.TOP | Graphics.LEFT);							
					}
        } else {
          g.drawString(deck.getRank(card), offset + pos[0][0], 2 + pos[0][1], Graphics.TOP | Graphics.LEFT);
          g.drawImage(deck.getReverseSuitImage(card),
                  pos[0][0] + faceOffset,
                  pos[0][1] + 6, Graphics.TOP | Graphics.LEFT);

        }
      }

		if (	(variant == 1 && deck.getValue(card) == 2) 
			|| (variant == 2 && deck.getValue(card) == 15)	) {

			int width = g.getFont().stringWidth("wild");
			int fontHeight = g.getFont().getHeight();
			int offsetX = pos[0][0] + (cardWidth - width) / 2 + 1;
      g.setColor(0, 0, 0);

			// Use the wild image when the word does not fit
			if (width > cardWidth - 2) {
				g.fillRect(offsetX, pos[0][1] + cardHeight - fontHeight + 2, width, wildImage.getHeight());
	g.setColor(0, 0, 0);
				int imgOffset = pos[0][0] + (cardWidth - wildImage.getWidth()) / 2;
				g.drawImage(wildReverseImage, imgOffset, pos[0][1] + cardHeight - fontHeight + 2, Graphics.TOP | Graphics.LEFT);
			}
			else
			{

				int offsetY = pos[0][1] + cardHeight - fontHeight;	    
				g.fillRect(offsetX, offsetY, width, fontHeight);
	g.setColor(255, 255, 255);

				g.drawString("wild", offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
			}
		}
   
        g.setColor(0, 0, 0);

        // Draw top side
        g.drawLine(pos[0][0] + 1, pos[0][1], pos[0][0] + cardWidth - 1 - 1, pos[0][1]);
        // Draw bottom side
        g.drawLine(pos[0][0] + 1, pos[0][1] + height, pos[0][0] - 1 + cardWidth - 1, pos[0][1] + height);
        // Draw left side
        g.drawLine(pos[0][0], pos[0][1] + 1, pos[0][0], pos[0][1] - 1 + height);
		// Draw right side
		g.drawLine(pos[0][0] + cardWidth - 1, pos[0][1] + 1, pos[0][0] + cardWidth - 1, pos[0][1] - 1 + height);


		g.setColor(255, 255, 255);

		g.setColor(0, 0, 0);
	}

	/**
	 * Draw a small "10" with lines where the font is too wide.
	 */
	public void drawSmallTen(int[][] pos, Graphics g) {
        // serif of the 1
        g.drawLine(pos[0][0] + 1, pos[0][1] + 3, pos[0][0] + 1, pos[0][1] + 3);
        // stem of the 1
        g.drawLine(pos[0][0] + 2, pos[0][1] + 2, pos[0][0] + 2, pos[0][1] + 9);
        // left side of the 0
        g.drawLine(pos[0][0] + 4, pos[0][1] + 2, pos[0][0] + 4, pos[0][1] + 9);
        // top
        g.drawLine(pos[0][0] + 4, pos[0][1] + 2, pos[0][0] + 7, pos[0][1] + 2);
        // bottom
        g.drawLine(pos[0][0] + 4, pos[0][1] + 9, pos[0][0] + 7, pos[0][1] + 9);
        // right side of the 0
        g.drawLine(pos[0][0] + 7, pos[0][1] + 2, pos[0][0] + 7, pos[0][1] + 9);
	}

    /**
     * Draw the game table: background, softkeys, bank, bet, cards and hold buttons.
     */
    public void drawTable(Graphics g) {
		setTextColor(g);

		if (poker.colorDisplay == false)
            g.setColor(0, 0, 0);

		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(0, 0, 0);
        
		if (poker.colorDisplay)
		g.drawImage(backBackground, 0, 0, Graphics.TOP | Graphics.LEFT);

		// Draw the softkey labels
		if (screen == 3 && poker.colorDisplay) {

			// Draw the draw image
			int dButtonWidth = drawButtonImage.getWidth();
			int dButtonHeight = drawButtonImage.getHeight();
			g.drawImage(drawButtonImage, getWidth() - dButtonWidth, getHeight() - dButtonHeight, Graphics.TOP | Graphics.LEFT);
													
			// Draw the hold image
			int hButtonWidth = holdButtonImage.getWidth();
			int hButtonHeight = holdButtonImage.getHeight();
			g.drawImage(holdButtonImage, getWidth()/2 - hButtonWidth / 2 , getHeight() - hButtonHeight, Graphics.TOP | Graphics.LEFT);

		} else if (poker.colorDisplay == false) {

			g.setColor(255, 255, 255);

			// Get the height of the soft key text
			int fh = g.getFont().getHeight();

			// Get the width of the soft key text
			int width = g.getFont().stringWidth("Deal");
			int whold = g.getFont().stringWidth("Hold");
			int wdraw = g.getFont().stringWidth("Draw");
			int wmenu = g.getFont().stringWidth("Menu");

			g.fillRect(0, getHeight()-fh - 1, wmenu + 1, fh + 1);

			if (screen == 2 || screen == 4) {
				g.fillRect(getWidth() - width - 1, getHeight()-fh - 1, width + 1, fh + 1);
			} else {
				g.fillRect(getWidth() - wdraw - 1, getHeight()-fh - 1, wdraw + 1, fh + 1);
				g.fillRect((getWidth() - whold - 1)/2, getHeight()-fh - 1, whold + 1, fh + 1);
			}

			g.setColor(0, 0, 0);
												
			// Now the softkey labels themselves
			g.drawString("Menu", 0, getHeight()-fh, Graphics.TOP | Graphics.LEFT);

			if (screen == 2 || screen == 4 ) {
				g.drawString("Deal", getWidth() - width, getHeight()-fh, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawString("Draw", getWidth() - wdraw, getHeight()-fh, Graphics.TOP | Graphics.LEFT);
				g.drawString("Hold", getWidth()/2, getHeight()-fh, Graphics.TOP | Graphics.HCENTER);
			}
		}

		// Draw the bank amount
		g.setColor(0xCC, 0x00, 0x00);
		Font originalFont = g.getFont();

		// Use the bank font on taller screens
		if (getHeight() >= 128)
			g.setFont(BANK_FONT);

		Font f = g.getFont();

		int h = f.getHeight();
 	    int w = f.stringWidth("$" + bank);
		int lift = 0;

		// One pixel lift on deviceId 7210
		if (deviceId == 7210) 
			lift = 1;
			
		if (poker.colorDisplay == false) {
		  g.setColor(255, 255, 255);
		  g.drawString("Bank: $" + bank, infoX + 1, bankY + 1 - lift, Graphics.TOP | Graphics.HCENTER);
      	  g.drawString("Bet: $" + bet, infoX + 1, betY + 1 - lift, Graphics.TOP | Graphics.HCENTER);
		  
		} else {
		  
			if (deviceId == 7210) {
			  g.fillRect(infoX, bankY - lift + 1, w + 2, h - 1);
			} else {
			  if (deviceId == 55)
			    g.fillRect(infoX, bankY - lift, w + 2, h);
			  else
			    g.fillRect(infoX, bankY - lift - 2, w + 2, h + 3);
			}
			
			g.setColor(255,255,255);
			g.drawString("$" + bank, infoX + 1, bankY + 1 - lift, Graphics.TOP | Graphics.LEFT);
			g.setColor(0,153,0);
			 
			int wBet = f.stringWidth("$" + bet);
			if (deviceId == 7210) {
			  g.fillRect(infoX, betY - lift + 1, wBet + 2, h);
			} else {
			  if (deviceId == 55)
			    g.fillRect(infoX, betY - lift , wBet + 2, h);
			  else
			    g.fillRect(infoX, betY - lift - 2, wBet + 2, h + 3);
			}
			
			g.setColor(255, 255, 255);
			g.drawString("$" + bet, infoX + 1, betY  + 1- lift, Graphics.TOP | Graphics.LEFT);
      
		}
		
		g.setFont(originalFont);

		//Draw the cards
		for (int i = 0 ; i < 5; i++) {
			int[][] pos = new int[1][2];
		    // Neighbouring cards overlap by one pixel, so each card steps cardWidth-1. For
		    // example, width 36 places the cards at x = 1, 36, 71, 106, 141 before the shift
		    // below.
		    pos[0][0] = cardsX + (cardWidth - 1) * i + 1;
			pos[0][1] = cardsY;
			// On screen 2 a face-down card keeps the one-pixel offset that backs use.
			if (screen == 2 && faceUp[i] == false) {
				drawCardBack(g, pos, false);
			} else {
			    // Face-up cards are drawn one pixel further left than card backs on screen 2.
			    pos[0][0] = pos[0][0] - 1;
				if (faceUp[i] == false) {
					drawCardBack(g, pos, false);
				} else if (i == selectedCard) {
					drawInvertedCard(g, pos, hand[i], cardHeight);
		    	} else {
                    drawCard(g, pos, hand[i], cardHeight);
				}
			}
		}

        // Hold labels use their own font
		Font cardFont = g.getFont();
		g.setFont(HOLD_FONT);

		// Draw button for each card with word HOLD 
		for(int i= 0 ; i <5; i++) {
		  if (held[i]) {
			if (poker.colorDisplay) {
			    drawHoldButton(g, cardsX + (cardWidth - 1) * i , cardsY + cardHeight + 1, true);
			} else {
			    drawHoldButton(g, cardsX + (cardWidth - 1) * i , cardsY + cardHeight, true);
			}
		  } else {
			if (poker.colorDisplay){
			    drawHoldButton(g, cardsX + (cardWidth - 1) * i , cardsY + cardHeight + 1, false);				
            } else
			    drawHoldButton(g, cardsX + (cardWidth - 1) * i , cardsY + cardHeight, false);
		  }
		}
		g.setFont(cardFont);
	}

    /**
     * Reset the bank, the variant and the game selection, then start a new hand.
     */
    public void resetGame() {
      // The bank goes back to its starting 100, and the variant to the first game.
      bank = 100;
      variant = 0;
      menuSelection = 0;

      newHand();
    }
	
    /**
     * Start a new hand with a fresh deck and five new cards face down.
     */
    public void newHand() {
        // A new Deck is built for each hand; the joker variant (2) needs a deck built with true.
        System.gc();
		if (variant == 2)
                        deck = new Deck(true);
                else
                        deck = new Deck(false);

		screen = 2;
		selectedCard = -1;
		handDone = false;
		drawn = false;
		drawCount = 0;
		winText = null;
		reset = false;

		// "New game" is left out when coming from the in-game menu (24), because that menu uses
		// "Reset bank" instead.
		if (!(menuItems.contains("New game")) && priorScreen != 24)
		  menuItems.addElement("New game");

		if (!(menuItems.contains("Keypad help")))
		  menuItems.addElement("Keypad help");

		if (!(menuItems.contains("Rules")))
		  menuItems.addElement("Rules");

		if (!(menuItems.contains("About")))
		  menuItems.addElement("About");


		for(int i= 0; i < 5; i++){
			held[i] = false;
		}

		for (int i = 0; i < 5; i++) {
			faceUp[i] = false;
		}
        for(int i=0; i<5; i++) {
			hand[i] = null;
        }
        // All five cards are dealt now but drawn face down until dealOrDraw turns them up.
        for(int i=0; i<5; i++) {
			hand[i] = deck.dealCard();
		}
    }

	/** Clear the screen to white and reset the color to black.
     */
    public void clearScreen(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, width, height);

        // Reset to black
        g.setColor(0, 0, 0);
    }
	
    /**
    * Draw message such as in an info screen 
    * @param g the graphics
    * @param message the info alert to provide
    * @param title the title of the message
    */

	protected void drawMessage(Graphics g, String message, String title) {
		// Up to three lines of text
		String[] msg = new String[3];
		    
		// Get the width of the canvas
		int width = getWidth();
        // Find out if we need to wrap to two lines
		if ("en".compareTo("zh") == 0) {
          g.setFont(BANK_FONT);

          if (g.getFont().stringWidth(message) > getWidth() - 9) {
            // Split near the middle of the text
            int lineMax = (message.length()/2);
               
            int lastSpace = lineMax;
            if (lastSpace + lineMax < message.length())
                lastSpace++;
            
            msg[0] = message.substring(0, lastSpace);
            msg[1] = message.substring(lastSpace, message.length());

            // Keep a closing bracket on the first line
                if (msg[1].charAt(0) == ']') {
                  msg[1] = msg[1].substring(1, msg[1].length());
                  msg[0] = msg[0] + "]";
                  
                } else if (msg[1].charAt(1) == ']') {
                  msg[0] = msg[0] + msg[1].charAt(0) + "]";
                  msg[1] = msg[1].substring(2, msg[1].length());

                }
          } else 
                msg[0] = message;


			
		} 
		else {
			// For all Latin languages
			Vector words = split(message, " ");
          	// If the text can't fit on a single line, set line max above half the text width
           if (g.getFont().stringWidth(message) > width - 30 &&
                g.getFont().stringWidth(message) < width + (width / 2)) {

                int lineMax = ((g.getFont().stringWidth(message)) /2) + 20;

            int referenceWord = 0;

            for (int i = 0; i < words.size(); i++) {
                // Each word goes into the first line with room from the current line on. Setting j
                // to msg.length stops the inner loop once the word is placed.
                for (int j = referenceWord; j < msg.length; j++) {

                    if (referenceWord != j)
                      referenceWord = j;

                    if (msg[j] == null){
                        msg[j] = words.elementAt(i) + " ";
                        // Words beyond three full lines are dropped.
                        j = msg.length;
                    } else if (g.getFont().stringWidth(msg[j] + words.elementAt(i).toString()) < lineMax) {
                        msg[j] = msg[j] + words.elementAt(i) + " ";
                        j = msg.length;
                    }
                }
            }
           } else {

            int referenceWord = 0;

            for (int i = 0; i < words.size(); i++) {
                for (int j = referenceWord; j < msg.length; j++) {

                    if (referenceWord != j)
                      referenceWord = j;

                    if (msg[j] == null){
                        msg[j] = words.elementAt(i) + " ";
                        j = msg.length;
                    } else if (g.getFont().stringWidth(msg[j] + words.elementAt(i).toString()) < width - 6) {
                        msg[j] = msg[j] + words.elementAt(i) + " ";
                        j = msg.length;
                    }
                }
            }       

           }
					  
			// If there is only one line and it is wider than half the screen, wrap again narrower
			if (msg[1] == null && g.getFont().stringWidth(msg[0]) > (width / 2) + 10) {

				int referenceWord = 0;
				msg[0] = null;
				for (int i=0; i < words.size(); i++) {
					for (int j = referenceWord; j < msg.length; j++) {
			  
						if (referenceWord != j)
							referenceWord = j;

						if (msg[j] == null){
							msg[j] = words.elementAt(i) + " ";
							j = msg.length;
						} else if (g.getFont().stringWidth(msg[j] + words.elementAt(i).toString()) < (width / 2) + 3 )   {
							msg[j] = msg[j] + words.elementAt(i) + " ";
							j = msg.length;
						}
					}
				}       
			}
		}

        // Get largest line to size the alert window 
		int longestLineWidth = g.getFont().stringWidth(msg[0]);
		if (msg[1] != null && longestLineWidth < g.getFont().stringWidth(msg[1]))
			longestLineWidth = g.getFont().stringWidth(msg[1]);
		if (msg[2] != null && msg[2].compareTo("") != 0 && longestLineWidth < g.getFont().stringWidth(msg[2]))
		longestLineWidth = g.getFont().stringWidth(msg[2]);
			
		//Add some padding for alert border
		longestLineWidth += 3;
		if ("en".compareTo("zh") == 0)
		longestLineWidth += 6;

		// The number of lines of text
		int numLines = 1;

           if (msg[1] != null) 
               numLines = 2;

           if (msg[2] != null) 
               numLines = 3;
			
		// Figure out the height of the message box
		int height = ((g.getFont().getHeight() + 3) * numLines) + (g.getFont().getHeight() + 3);
			
		// Draw the  message window outline
		g.setColor(0x00,0x00,0x00);
		// The box sits in the bottom-right corner, above the footer.
		g.fillRect(getWidth() - longestLineWidth, getHeight() - height - footerOffset,
			   longestLineWidth, height);
			
		// Draw the alert message window fill
		g.setColor(0xfe,0xfe,0xfe);
		g.fillRect(getWidth() - longestLineWidth + 1, getHeight() - height +
			   g.getFont().getHeight() + 3 - footerOffset,
			   longestLineWidth - 2,
			   height - g.getFont().getHeight() - 4);			
		g.drawString(title, getWidth() - longestLineWidth + 3, getHeight() - height + 2 - footerOffset,
			 Graphics.TOP | Graphics.LEFT);
		g.setColor(0x00,0x00,0x00);
			
		// Draw the text of the message
		g.drawString(msg[0], getWidth() - longestLineWidth
				+ 3, getHeight() - height - footerOffset + (g.getFont().getHeight() + 3) + 2,
					 Graphics.TOP | Graphics.LEFT);
			
        // Draw line two if it exists
        if (msg[1] != null && msg[1].compareTo("") != 0) {
            g.drawString(msg[1], getWidth() - longestLineWidth
                        + 3, getHeight() - height - footerOffset + (g.getFont().getHeight() + 3) * 2 + 2,
                         Graphics.TOP | Graphics.LEFT);
        }
		
		// Draw line three if it exists
		if (msg[2] != null && msg[2].compareTo("") != 0) {
			g.drawString(msg[2], getWidth() - longestLineWidth
				 + 3, getHeight() - height - footerOffset + (g.getFont().getHeight() + 3) * 3  + 2,
				 Graphics.TOP | Graphics.LEFT);
		}
	
		if ("en".compareTo("zh") == 0)
			g.setFont(DEFAULT_FONT);
    }

    /**
     * Show the current message for the given time in ms, then clear it.
     */

    protected void pause(int time) {

		repaint();
        serviceRepaints();

        try {
              Thread.sleep(time);
        } catch (InterruptedException e) {
        }
        message = null;
        hint = null;
		messageTitle = null;

        repaint();
        serviceRepaints();
    }

        /**
         * Split a string given a delimeter.
         */
        protected Vector split(String in, String delim) {
                Vector pieces = new Vector();

                /* Empty input gives no pieces */
                if (in.compareTo("") == 0 || in == null) {
                        return pieces;
                }
                int pos = 0;
                // The delimiter is compared one character at a time, so only a single-character
                // delimiter works. Two spaces in a row give an empty piece.
                for (int i=0; i < in.length(); i++){
                        String tmp = in.substring(i, i+ 1);
                        if (tmp.compareTo(delim) == 0) {
                                String move = in.substring(pos, i);
                                pos = i + 1;
                                pieces.addElement(move);
                        }
                }
                // The text after the last delimiter is always added, so non-empty input gives at
                // least one piece.
                pieces.addElement(in.substring(pos, in.length()));
                return pieces;
	}

	/** 
	 * Decide which color to use for text
	 */
	private void setTextColor(Graphics g) {

		if (poker.colorDisplay)
			g.setColor(0x00, 0x00, 0x99);
		else
			g.setColor(0xff, 0xff, 0xff);

	}

	/**
    * Draw a list menu with the given item selected, plus the softkey labels.
    */
	private void drawMenu(Graphics g, String[] menu,  int menuSelection) {

		// Set the font
		g.setFont(DEFAULT_FONT);
		int oldColor = g.getColor();

		if (deviceId == 7650 || deviceId == 7210)
		  g.setFont(LARGE_FONT);

		Font f = g.getFont();

		// Figure out the height of the menu text window
		int height = f.getHeight();

		g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
				 
		int offset = 0; // Row counter
		int columnX = 0; // X of the second column

		int drawX;
		int drawY =  menuY;

        // More than four items: start at the wide x and remember the right column
        if (menu.length > 4){
	  drawX = menuXWide;
          columnX = menuXRight;
        } else {
          drawX = menuX;
        }

		// Set hunched menu
        if ((menu.length < 4 || (menu.length > 4 && menu.length < 7)) && deviceId != 7650)
			drawY =  menuYLong;

		if ((deviceId == 7650 || deviceId == 7210) && menu.length < 8)
                drawY = drawY + 6;

        int offsetX = drawX;

		g.setColor(255, 255, 255);

		for (int k = 0; k < menu.length; k++) {
					
          // Get the string for the menu option
          String s = menu[k];
			
          // Short screens split long menus into two columns
          if (getHeight() < 128 && (k == (menu.length + 1) /2) && menu.length > 4) {
			
			int rightColumnWidth = 0;
			// Right column starts left of the widest item from this one on
			if (getHeight() < 128) {
				// The right column's x comes from the widest item in it, so the rightmost text
				// ends 6 pixels from the edge.
				for (int i = k; i < menu.length; i++ ) {
					if (g.getFont().stringWidth(menu[i]) > rightColumnWidth)
						rightColumnWidth = g.getFont().stringWidth(menu[i]);
				}
				offsetX = getWidth() - rightColumnWidth - 6;
			} else
				offsetX = columnX;

            // Restart the row counter
            offset = 0;
          }
					
          // If 4 or fewer items, text should be centered
          if ((menu.length <= 4) || deviceId == 720 || (deviceId == 7650))
			offsetX = (getWidth() - f.stringWidth(s)) / 2;
			
			if (k != menuSelection) {
					
				if (poker.colorDisplay == false) {
				  // Reset colors for non-selected menu option 
				  int width = f.stringWidth(s);
				  
				  g.setColor(0, 0, 0);
				  g.fillRect(offsetX - 2, drawY + (offset * lineSpacing),
							 width + 2, height - 1);
				  g.setColor(255, 255, 255);
				} else {
				  // Reset colors for non-selected menu option 
				  	int width = f.stringWidth(s);

				  	g.setColor(0x00,0x00,0x66);

				  	if (deviceId == 7650)
				    	g.fillRect(offsetX - 2, drawY + (offset * lineSpacing) - 2,
							width + 4, height + 1);
		            else if (deviceId == 30 || deviceId == 6310 || deviceId == 3410 )                                       
				    	g.fillRect(offsetX - 2, drawY + (offset * lineSpacing) - 1,
							width + 3, height + 2);
		            else if (deviceId == 55)                                       
				    	g.fillRect(offsetX - 2, drawY + (offset * lineSpacing) - 1,
							width + 4, height - 1);
					else
				    	g.fillRect(offsetX - 1, drawY + (offset * lineSpacing) - 1,
							width + 4, height + 2);

				}

				// Draw the item in the currently not selected color
				g.setColor(255, 255, 255);
				g.drawString(s, offsetX, drawY + (offset * lineSpacing),
							 Graphics.TOP | Graphics.LEFT);
			  
			} else {
			  
				  int width = f.stringWidth(s);
				  int oldColor2 = g.getColor();

					if (poker.colorDisplay)
					  g.setColor(0x9C,0x00,0x54);
					else
					  g.setColor(255,255,255);
                                
					if (deviceId == 7650)
            			g.fillRect(offsetX - 2, drawY + (offset * lineSpacing) - 2,
							width + 4, height + 1);
		            else if (deviceId == 30 || deviceId == 6310 || deviceId == 3410)                                       
				    	g.fillRect(offsetX - 2, drawY + (offset * lineSpacing) - 1,
							width + 3, height + 2);
		            else if (deviceId == 55)                                       
				    	g.fillRect(offsetX - 2, drawY + (offset * lineSpacing) - 1,
							width + 4, height - 1);
					else
            				g.fillRect(offsetX - 2, drawY + (offset * lineSpacing) - 1,
							width + 4, height + 2);

					if (poker.colorDisplay)
					  g.setColor(255, 255, 255);
					else
					  g.setColor(0, 0, 0);

					g.drawString(s, offsetX, drawY + (offset * lineSpacing),
							 Graphics.TOP | Graphics.LEFT);
					g.setColor(oldColor2);
			}

			offset++;
		}

        // Softkey background color
		if (poker.colorDisplay)
		  g.setColor(0x00, 0x00, 0x99);
		else
		  g.setColor(255, 255, 255);

		String stringLeft = "";
		if (screen == 28 || screen == 29)
		stringLeft = "Yes";
		else
		stringLeft = "Select";

		// Get the width of the left soft key text
		int width = f.stringWidth(stringLeft);

		if (deviceId == 7650)
		  g.fillRect(0, getHeight() - height, width + 3, height);
		else if (deviceId == 30 || deviceId == 6310 || deviceId == 3410)                                       
		  g.fillRect(0, getHeight() - 1 - height, width + 1, height + 1);
		else if (deviceId == 55)                                       
		  g.fillRect(0, getHeight() - 1 - height, width + 1, height + 1);
		else

		  g.fillRect(0, getHeight() - 2 - height, width + 2, height + 2);
															
		// Reset color after filling the box
		if (poker.colorDisplay)
		  g.setColor(0x00, 0x00, 0x99);
		else
		  g.setColor(255, 255, 255);

        // Default back text
        String stringRight = "";

        // If on the game menu
        if (screen == 23)
			stringRight = "Quit";
		else if (screen == 28 || screen == 29)
			stringRight = "No";
		else
			stringRight = "Back";
		// Get the width of the stringRight soft key text
		width = f.stringWidth(stringRight);

		if (deviceId == 7650) {
		  width = width + 1;
		  g.fillRect(getWidth() - width - 2, getHeight() - height, width + 2, height);
		} else if (deviceId == 30 || deviceId == 6310 || deviceId == 3410)                                       
		  g.fillRect(getWidth() - width - 1, getHeight() - height - 1, width + 1, height + 2);
		else if (deviceId == 55)                                       
		  g.fillRect(getWidth() - width - 2, getHeight() - height - 1, width + 2, height + 1);
		else

	      g.fillRect(getWidth() - width - 2, getHeight() - height - 2, width + 2, height + 2);
														
		// Text color for the softkey labels
		if (poker.colorDisplay)
		  g.setColor(0xFF, 0xFF, 0xFF);
		else
		  g.setColor(0, 0, 0);
		
        // Draw strings
		if (deviceId == 7650)
		  g.drawString(stringLeft, 1, getHeight() - height + 2, Graphics.TOP | Graphics.LEFT);
		else if (deviceId == 30 || deviceId == 6310 || deviceId == 3410)                                       
		  g.drawString(stringLeft, 0, getHeight() - height , Graphics.TOP | Graphics.LEFT);
		else if (deviceId == 55)                                       
		  g.drawString(stringLeft, 0, getHeight() - height, Graphics.TOP | Graphics.LEFT);
		else
		  g.drawString(stringLeft, 0, getHeight() - height - 1, Graphics.TOP | Graphics.LEFT);
		if (deviceId == 7650)
		  g.drawString(stringRight, getWidth() - width, getHeight() - height + 2, Graphics.TOP | Graphics.LEFT);
		else if (deviceId == 30 || deviceId == 6310 || deviceId == 3410)                                       
		  g.drawString(stringRight, getWidth() - width , getHeight() - height, Graphics.TOP | Graphics.LEFT);
		else if (deviceId == 55)                                       
		  g.drawString(stringRight, getWidth() - width -1, getHeight() - height, Graphics.TOP | Graphics.LEFT);
		else
    	  g.drawString(stringRight, getWidth() - width - 1, getHeight() - height - 1, Graphics.TOP | Graphics.LEFT);

        // Reset color to its state before the menu items were drawn
        g.setColor(oldColor);
	}

	private void drawSplash(Graphics g) {
	
        // Draw the splash image
		g.drawImage(splashImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		if (deviceId == 30 || deviceId == 3410) {
			int oldColor = g.getColor();

				int height = g.getFont().getHeight();

				int drawY;

				if (deviceId == 3410) {
					drawY = 38;
				} else {
					drawY = getHeight() - 14;
				}

				if (poker.colorDisplay)
					g.setColor(0xD5,0xF3,0xAD);
				else 
					g.setColor(255,255,255);

		}
	}

    /**
     * Draw the back of a card.
     */
    private void drawCardBack(Graphics g, int[][] pos, boolean isSelected) {
	    if (isSelected) {
			g.setColor (100,100,100);
	    } else {
			g.setColor(255, 255, 255);
        }

		int x0 = pos[0][0];
		int y0 = pos[0][1];

	    g.fillRect(x0, y0, cardWidth - 2, cardHeight);
		
		// Reset to red to draw the card back
		g.setColor(0xcc,0x00,0x00);
	
		int x1 = 0;
		int y2 = 0;
		int x2 = 0;
        int y1 = 0;

        // Draw the back of each card as diagonal red lines,
        // one on every other pixel.
        for (int i = 1; i < cardHeight + cardWidth; i+=2) {

			/* End point: walk along the top edge, then down the right edge */
			if (i > cardWidth - 1) {
			  x2 = cardWidth;
				// The turn points are rounded to even values so the lines stay on the same 2-pixel
				// grid.
				if (x2 % 2 == 1)
				  x2--;

			  y1 = y1 + 2;

			} else {
			  y1 = 0;
			  x2 = x2 + 2;
			}


			/* Start point: walk down the left edge, then along the bottom edge */
			if (i > cardHeight) {
			  x1 = x1 + 2;
			  y2 = cardHeight + 1;

                        if (y2 % 2 == 1)
                          y2--;

			} else {
			  x1 = 0;
                          y2 = y2 + 2;
			}

			if (i < cardWidth) {
			  g.drawLine(x0 + x1, y0 + y2, x0 + x2 - 1, y0 + y1 + 1);
			} else if (i < cardHeight) {
			  g.drawLine(x0 + x1, y0 + y2, x0 + x2 - 1, y0 + y1 + 1);
			} else
			  g.drawLine(x0 + x1 + 1, y0 + y2 - 1, x0 + x2 - 1, y0 + y1 + 1);

        }

        // Top left pixel
        g.drawLine(x0, y0, x0, y0);
		
        // Reset to white to draw card edges
		g.setColor(255,255,255);

        // Draw left side
        g.drawLine(x0 - 1, y0 + 1, x0 - 1, y0 + cardHeight - 1);
		
        // Draw bottom side
		g.drawLine(x0, y0 + cardHeight, x0 + cardWidth - 3, y0 + cardHeight);

        // Draw top side
        g.drawLine(x0, y0, x0 + cardWidth - 3, y0);
		
		// Draw right side
        g.drawLine(x0 + cardWidth - 2, y0 + 1, x0 + cardWidth - 2, y0 + cardHeight - 1);

		// Switch to the background color
		setTextColor(g);

		g.drawLine(x0 + cardWidth - 2, y0 + cardHeight, x0 + cardWidth - 2, y0 + cardHeight);

		g.drawLine(x0 + cardWidth - 1, y0 , x0 + cardWidth - 1, y0 + cardHeight );

		// Reset black
		g.setColor(0,0,0);
    }

    /**
     * Return the payout row of the current hand for the variant,
     * or 100 if the hand pays nothing.
     */
	private int rankHand() {
		boolean flush, straight;
		flush = isFlush(0);
		straight = hasStraight(0);
		// This is the top row in every variant. Straight, flush and all cards ten or higher (or
		// wild) together make a royal flush.
		if (flush && straight && hasOnlyRankOrWild(0)) {
			return 0;
		}
					  
		// Each variant returns its own row index into PAYOUTS and HAND_NAMES. The same hand gets a
		// different index depending on the variant.
		if (variant == 0) {
			if (flush && straight) {
				return 1;
			}

			if (hasXOfKind(4,0,0)) {
				return 2;
			}

			if (hasFullHouse(0)) {
				return 3;
			}

			if (flush) {
				return 4;
			}

			if (straight) {
				return 5;
			}

			if (hasXOfKind(3,0,0)) {
				return 6;
			}

			if (hasTwoPair(0)) {
				return 7;
			}

			// A pair pays only when the paired value is 11 or higher.
			if (hasXOfKind(2,11,0)) {
				return 8;
			}
		}
				
		// Deuces are wild
		if (variant == 1) {
			boolean straight2 = hasStraight(2);
			boolean flush2 = isFlush(2);

			// Four deuces are checked before the wild straight flush, because they would also
			// satisfy the tests below.
			if (hasFourDeuces()) {
				return 1;
			}

				if (straight2 && flush2 && hasOnlyRankOrWild(2)) {
					return 2;
				}
				
				if (hasXOfKind(5,0,2)){
					return 3;
				}
				
				if (straight2 && flush2) {
					return 4;
				}

				if (hasXOfKind(4,0,2)) {
					return 5;
				}				

				if (hasFullHouse(2)) {
					return 6;
				}

				if (flush2) {
					return 7;
				}

				if (straight2) {
					return 8;
				}


				if (hasXOfKind(3,0,2)) {
					return 9;
				}
		}

		// Jokers are wild
		if (variant == 2) {
		  int joker = 15;

		  flush = isFlush(joker);
		  straight = hasStraight(joker);

		  if (hasXOfKind(5,0,15)) {
			return 1;
		  }							
		  if (straight && flush && hasOnlyRankOrWild(15)) {
			return 2;
		  }  
			if (straight && flush) {
				return 3;
			}
		  if (hasXOfKind(4,0,15)) {
				return 4;
			}
		  if (hasFullHouse(15)) {
				return 5;
			}
		  if (flush) {
	  	  return 6;
			}
		  if (straight) {
				return 7;
			}
		  if (hasXOfKind(3,0,15)) {
				return 8;
			}
		  if (hasTwoPair(15)) {
			return 9;
		  }
				
		  // Joker variant: a pair pays only at value 13 or higher.
		  if (hasXOfKind(2,13,15)) {
		   return 10;
		  }
		}
			
	// Return that the hand is lost
	return 100;
  }

  /**
   * True when some value of at least the given rank appears x times, counting wilds.
   */
  private boolean hasXOfKind(int x, int rank, int wild) {

	boolean success = false;
	Hashtable table = new Hashtable(5);
	int numberOfWilds = 0;		

	for (int i = 0; i < hand.length; i++) {
	  // Be sure to exclude wilds
	  if (deck.getValue(hand[i]) == wild)
	  {
		numberOfWilds++;
	  } else {
		// Check for an existing mapping
		int count = 1;
		// Counts are stored as decimal strings keyed by the card value; each increment reads the
		// string back and parses it.
		if (table.containsKey(deck.getValue(hand[i]) + "")) {
			count = Integer.parseInt(table.get(deck.getValue(hand[i]) + "").toString());
			count++;
		}
		table.put(deck.getValue(hand[i]) + "", count + "");
	  }
	}

	Enumeration enumHigh = table.keys();
	while (enumHigh.hasMoreElements()) {
	String key = enumHigh.nextElement() + "";

		int cardsThis = Integer.parseInt(table.get(key).toString());

		// A count of x is enough, so four of a kind also satisfies a test for three. Callers must
		// test the larger groups first, which rankHand does.
		if ((cardsThis + numberOfWilds) >= x && Integer.parseInt(key) >= rank) {
			success =  true;
		}
	}
	return success;
  }

  /**
   * A special case for Deuces Wild only 
   */
  private boolean hasFourDeuces() {
	int twos = 0;
	
	// Count the twos
	for (int i = 0; i < hand.length; i++) {
		if (deck.getValue(hand[i]) == 2) {
			twos++;
		}
	}
	if (twos == 4) {
			return true;
	} else 
		return false;
  }
	  
  /**
   * Two pair, where wilds can complete the pairs.
   */
  private boolean hasTwoPair(int wild) {

	  Hashtable table = new Hashtable(5);
	  int wilds = 0;		

	  for (int i = 0; i < hand.length; i++) {

		//Exclude wilds
		if (deck.getValue(hand[i]) == wild) {
			wilds++;
		} else {
			// Check for an existing mapping
			int count = 1;
			if (table.containsKey(deck.getValue(hand[i]) + "")) {
				count = Integer.parseInt(table.get(deck.getValue(hand[i]) + "").toString());
				count++;
			}

			table.put(deck.getValue(hand[i]) + "", count + "");
		}

	  }

	  // Find number of pairs
	  Enumeration enumHigh = table.keys();
	  int pairs = 0;
	  while (enumHigh.hasMoreElements()) {
		if (Integer.parseInt(table.get(enumHigh.nextElement() + "").toString()) == 2)
			pairs++;
	  }


	  // One pair plus two wilds passes. The three-of-a-kind test runs earlier in rankHand, so a
	  // single wild with a pair already scored as trips there.
	  if (pairs == 2)
		return true;
	  else if (pairs == 1 && wilds > 1) {
		return true;
	  } else if (pairs == 0 && wilds > 2) {
		return true;
	  } else
		return false;
  }
	  
  
  /**
   * Full house: two distinct values, or three when one of them is the wild.
   */
  private boolean hasFullHouse(int wild) {
		int tracker = 0;
		Hashtable table = new Hashtable(5);

        for (int i = 0; i < hand.length; i++) {
			int count = 1;
				if (table.containsKey(deck.getValue(hand[i]) + "")) {
					count = Integer.parseInt(table.get(deck.getValue(hand[i]) + "").toString());
					count++;
					table.remove(deck.getValue(hand[i]) + "");
				}

				table.put(deck.getValue(hand[i]) + "", count + "");
		}
		
		// Two distinct values are always 4+1 or 3+2, so callers must rule out four of a kind
		// before this check. With wilds, three values including the wild are accepted, for example
		// 7,7,9,9 plus a wild.
		if ((table.size() == 2 && !(table.containsKey(wild + ""))) ||
				(table.size() == 3 &&  table.containsKey(wild + ""))) {

			return true;
    }
		return false;
  }

	/**
	 * True when every card is a ten or higher, or wild.
	 */
	private boolean hasOnlyRankOrWild(int wild) {
		boolean rankOrWild = true;

		// Check to see if it's rank or higher
		for (int i=0; i < hand.length; i++) {
			// Value 10 and up counts as high, so only ten through ace (14) qualify.
			if ((deck.getValue(hand[i]) < 10 || deck.getValue(hand[i]) > 14) && deck.getValue(hand[i]) != wild)
				rankOrWild = false;
		}

		return rankOrWild;
	}

	/**
	 * True when all non-wild cards share one suit.
	 */
	private boolean isFlush(int wild) {

		boolean flush = true;

		// Get the suit of the first non-wild card
		int suit = 0;
		// Setting i to 5 ends the loop at the first non-wild card. If every card is wild, suit
		// stays 0 and the flush test still passes.
		for (int i=0; i < 5; i++) {
			if (deck.getValue(hand[i]) != wild) {
				suit = deck.getSuitIndex(hand[i]);
				i = 5;
			}
		}

		// Compare each card to that suit
		for (int i=0; i < hand.length; i++) {
			if (suit != deck.getSuitIndex(hand[i])) {
				if (deck.getValue(hand[i]) != wild)
					flush = false;
			}
		}
		
		return flush;
	}

        /**
       * Check to see if it's a straight; wilds may fill the gaps.
         */
        protected boolean hasStraight(int wild) {
          // Sort the non-wild cards by value
          Vector sortedHand = new Vector(hand.length);
          Vector temp = null;
          boolean setCard = false;
          int arrayPosition = 0;
          int wildCount = 0;

          for(int i=0; i < hand.length; i++) {
                temp = hand[i];
                    
                // Wild cards are counted, not sorted; 0 means no wild
                if(deck.getValue(temp) == wild && wild != 0)
                  wildCount++;
                else {
                  for(int j=0; j < sortedHand.size(); j++) {
                    if(deck.getValue(temp) < deck.getValue((Vector)sortedHand.elementAt(j))) {
                      arrayPosition = j;
                      setCard = true;
                      j = sortedHand.size();
                    }
                  }
					  
				  /* If the card can't be placed before any other card,
					   i.e. it has the highest value, add it on to the end of the list */
				  if(setCard == false) {
					sortedHand.addElement(temp);
				  } else {
					sortedHand.insertElementAt(temp, arrayPosition);
				  }
                  setCard = false;
                }
              }

              // Check to see if the cards have progressively increasing values
              int lastCard = 0;

              // Sort first, then walk adjacent values; a gap may be filled only by wilds counted
              // earlier. For example 5,6,8,9 plus one wild: at 8 the gap is 8-(6+1)=1, so one wild
              // is used and the walk continues from 8.
              boolean isStraight = true;
			
              // Establish initial point
              temp = (Vector)sortedHand.elementAt(0);
              lastCard = deck.getValue(temp);

              for(int i=1; i < sortedHand.size(); i++) {
			temp = (Vector)sortedHand.elementAt(i);			
                    
			// The ace counts as 14, so A-2-3-4-5 sorts as 2,3,4,5,14; the branch below accepts it
			// when the ace is the last card sorted and no card before it is above five, the wilds
			// having filled the gaps.
			if(deck.getValue(temp) == lastCard + 1) {
                    lastCard = deck.getValue(temp);
			} else if (deck.getValue(temp) == 14 &&
			lastCard <= 5 &&  i == sortedHand.size() - 1 ) {
                // Ace at the end, after cards no higher than five, makes a low straight
                lastCard = deck.getValue(temp);
			} else {
                  /* Without wilds, or with a repeated value, it is no straight.
                     Otherwise the wilds must cover the gap. */
				  if((wildCount == 0 || deck.getValue(temp) == lastCard)) {
                    isStraight = false;
                    } else if((deck.getValue(temp) - wildCount) > (lastCard + 1)) {
                    isStraight = false;
                  } else {
				    wildCount -= (deck.getValue(temp) - (lastCard + 1));
                    lastCard = deck.getValue(temp);
                  }
			}
		}
	  return isStraight;
	}
   
    /**
     * Draw the banner with the winning hand and the amount won.
     */
	public void drawWinBanner(Graphics g) {

		Font originalFont = g.getFont();
		g.setFont(DEFAULT_FONT);

		int width = g.getFont().stringWidth(winText);

		// deviceId 30 shows only the win title, so its width alone sets the banner.
		if (width < g.getFont().stringWidth(winDetail) && deviceId != 30)
			width = g.getFont().stringWidth(winDetail);

		// Pad a little on each side of the win banner
		width += 6;

		// Wider screens get extra padding: 8 pixels above 128 wide, 4 above 100.
		if(getWidth() > 128)
        	width += 8;
		else if(getWidth() > 100)
    		width += 4;

		// By default, there are two lines on the win banner
		int numLines = 2;

		// deviceId 30 shows only the first line
		if (deviceId == 30)
			numLines = 1;

		int height = (g.getFont().getHeight() + 2) * numLines + 4;

		// Draw banner Y down 2 pixels from the footer line
		int y0 = footerY - height + 2;
		int x0 = (getWidth() - width) / 2;

		// Draw outline of banner
		g.setColor(0,0,0);
		g.fillRect(x0, y0, width , height);

		// Fill the rectangle, reduce the size by one
		g.setColor(255,255,255);
		g.fillRect(x0 + 2, y0 + 2, width - 4, height - 4);
			
		// Draw the winning hand result
		g.setColor(0,0,0);
		g.drawString(winText, getWidth() / 2, y0 + 3, Graphics.TOP| Graphics.HCENTER);
		if (deviceId != 30)
			g.drawString(winDetail, getWidth() / 2, y0 + 5 + g.getFont().getHeight(), Graphics.TOP | Graphics.HCENTER);

		// Restore the font
		g.setFont(originalFont);	
	}
											  
	/** 
	* Draw a "hold" option for each card.
	*/
	private void drawHoldButton(Graphics g, int x, int y, boolean selected) {
		
		String str = "HOLD";
		int width = g.getFont().stringWidth(str);
		int height = g.getFont().getHeight();

		// Center the word over the card
		int diff = cardWidth - width ;
		int textX = x + diff / 2 + 1;

		g.setColor(0xcc, 0xcc, 0xff);
		
		//Use icon height to draw larger block under icon hold
		if (deviceId == 55)
		  height = holdRedImage.getHeight() + 1;

		if (deviceId == 30)
		  g.fillRect(x, y , cardWidth + 1, height + 1);
		else
		  g.fillRect(x, y , cardWidth + 1, height + 3);
	  
		if (selected)
			g.setColor(0xff, 0x33, 0x33);
		else
		  g.setColor(0x00, 0x00, 0x99);

		if (deviceId == 30)
		  g.fillRect(x + 1, y + 1, cardWidth - 1, height - 1);
		else
		  g.fillRect(x + 1, y + 1, cardWidth - 1, height + 1);

		g.setColor(255, 255, 255);

		// Use the hold image when the word does not fit
		if (width > cardWidth - 2) {

          int rWidth = holdRedImage.getWidth();
                    int xOffset = x + (cardWidth - rWidth) / 2;
          Image img = null;                              
          if (selected)
                img = holdRedImage;
          else
                img = holdBlueImage;

					  // On deviceId 30 a monochrome display draws only the held (red) image.
					  if (deviceId == 30) {
                                            if (selected || poker.colorDisplay)
                                          g.drawImage(img, xOffset, y + 1, Graphics.TOP | Graphics.LEFT);
					  } else
					  g.drawImage(img, xOffset, y + 2, Graphics.TOP | Graphics.LEFT);

			g.setColor(0xcc, 0xcc, 0xff);
		if (deviceId == 30)
		  g.drawLine(x + cardWidth - 1 , y , x + cardWidth - 1, y + height);
		else
		  g.drawLine(x + cardWidth - 1 , y , x + cardWidth -1, y + height + 2);
			
			g.setColor(255, 255, 255);
        } else {
			if (deviceId == 7650)
			  g.drawString(str, textX, y + 3, Graphics.TOP | Graphics.LEFT);
			else
			  g.drawString(str, textX, y + 2, Graphics.TOP | Graphics.LEFT);
        }
		}

        /**
         * Deal or draw cards
         */
        void dealOrDraw() {

			// A deal first checks the bank. From the result screen it then starts a fresh hand, and
			// the screen-2 branch below runs in the same call and takes the bet.
			if (screen == 4 || screen == 2) {
		  
			  if (bank ==0) {
				message = "You are broke!";
				pause(2000);
			} else if ((bank - bet) < 0) {
				message = "You cannot afford a " + currencySymbol + bet + " bet.";
			    pause(2000);
			}
			else if (screen == 4) {
				newHand();
			  pause(200);
		      screen = 2;
			}
			}
			
			// Deal the hand
			if (screen == 2 && bank - bet >= 0) {

			  // Subtract bet
			  bank = bank - bet;

			  // Each repaint is flushed and followed by 200 ms, so the cards turn over one at a
			  // time. This blocks the calling thread.
			  for(int i= 0; i < 5; i++) {
				faceUp[i] = true;
				repaint();
				serviceRepaints();
						
				// Give card time to display
				try {
				  Thread.sleep(200);
				} catch (InterruptedException e) {}
			  }
			  screen = 3;
			  repaint();

			} else if (screen == 3) { // Draw

			  // Replacement cards are taken from the same deck. Each hand gets a new Deck, so
			  // cards already dealt are not drawn again within the hand.
			  selectedCard = -1;
			  for(int i = 0; i < 5; i++) {
				if (held[i] == false) {
				  faceUp[i] = false;
				  hand[i] = deck.dealCard();
				}
			  }

			  repaint();
			  serviceRepaints();
				try {
				  Thread.sleep(200);
				} catch (InterruptedException e) {}

			  for(int i = 0; i < 5; i++) {
				if (faceUp[i] == false) {
				  faceUp[i] = true;
				  repaint();
				  serviceRepaints();
				  // Give card time to display
				  try {
					Thread.sleep(200);
				  } catch (InterruptedException e) {}
				}
			  }

			  // Check to see if the player won
			  int win = rankHand();
			  if (win != 100) {
				// The payout row comes from rankHand; 100 never reaches the table.
				int winnings = bet * PAYOUTS[variant][win];
				bank += winnings;
				winText = HAND_NAMES[variant][win] + "!";
				winDetail = "You win $" + winnings;
			  }
			  screen = 4;
			  repaint();
			}
}

	void drawMenuItems(Graphics g) {
	  String[] menu = new String[menuItems.size()];
	  for (int i = 0; i < menuItems.size(); i++) {
		menu[i] = menuItems.elementAt(i).toString();
	  }

	  drawMenu(g, menu, menuCursor);
	}

}
