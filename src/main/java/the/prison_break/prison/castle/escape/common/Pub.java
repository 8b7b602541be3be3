package the.prison_break.prison.castle.escape.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import the.prison_break.prison.castle.escape.MainGame;

public class Pub 
{
	/**
	 * Guards closeAll so that the image click, the close-button click and the timer can all fire,
	 * yet the textures are released and finishPub is called only once.
	 */
	boolean closed = false;
	/**
	 * Makes executeAction act only on its first call; the instance is shared, so this holds for
	 * every caller.
	 */
	boolean executed = false;
	
	/**
	 * Lines read back from 1.txt: 0 is the command, 1 the run divisor for command 1, 2 the wall's
	 * timer seconds, 3 the dialog text or forward argument, and 4 the showRate argument after the
	 * wall or dialog.
	 */
	ArrayList<String> stringheLette;
	
	Image closeImage;
	Texture closeTexture;
	
	
	/**
	 * Trimmed lines of the last HTTP response; a "1" at index 0 means the URL at index 3 is
	 * downloaded.
	 */
	ArrayList<String> stringhe;
	Image pubImage;
	Texture texture;
	Stage stageUI;

    PubInterface pubInterface;
	
	private  static Pub instance = null; 
	
	protected Pub() 
	{
		closed = false;
		executed = false;
	}

	/**
	 * Created lazily on the first call, after which every caller shares its flags and cached
	 * lines.
	 */
	public static Pub getInstance()
    {
          if(instance == null)
          { 
                instance = new Pub();
          }
                return instance;
    }
	
	
	/**
	 * Must be called before mostraDialog or mostraWall, which add actors to this stage.
	 */
	public void setStage(Stage s)
	{
		stageUI = s;
	}
	
	
	public void start()
	{
		// Any exception or Throwable is swallowed, so a date or network problem never reaches the
		// caller.
		try 
		{
			boolean mostraDialogo = false;
			Date data1 = Common.getDate();
			Date data2 = new Date();
			
			if (data1 != null)
			{
				Calendar calendar1 = Calendar.getInstance();
				Calendar calendar2 = Calendar.getInstance();
				calendar1.setTime(data1);
				calendar2.setTime(data2);
				long milsecs1= calendar1.getTimeInMillis();
				long milsecs2 = calendar2.getTimeInMillis();
				// Example: a stored date 90 minutes old gives 5,400,000 ms / 60,000 = 90, and the
				// request goes out only if that exceeds MINUTI_ATTESA; with no stored date it goes
				// out at once.
				long dminutes = (milsecs2 -milsecs1) / (60 * 1000);
				if (dminutes > Costanti.MINUTI_ATTESA)
				{
					mostraDialogo = true;
				}
			}
			else
				mostraDialogo = true;
			
			if (mostraDialogo)
			{
				Net.HttpRequest httpGet = new Net.HttpRequest("GET");
				
				// Package.toString yields "package " plus the package name, which is sent as the p
				// parameter.
				httpGet.setUrl(Costanti.PUB_URL + "&p=" +this.getClass().getPackage().toString());
				
				Gdx.net.sendHttpRequest (httpGet, new Net.HttpResponseListener() 
				{
				    public void handleHttpResponse(Net.HttpResponse httpResponse)
				    {
				    	// A non-200 answer leaves both files and the stored date untouched, so the
				    	// next start asks again.
				    	if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK)
				    		return;
				    	BufferedReader br = new BufferedReader(new 
				    		InputStreamReader(httpResponse.getResultAsStream()));
				    	stringhe = new ArrayList<String>();
				    	try 
				    	{
				    		String letto;
							do 
							{
								// Reads to end of stream and trims each line, so trailing spaces
								// or carriage returns don't spoil the equals checks later.
								letto = br.readLine();
								if (letto != null)
									stringhe.add(letto.trim());
							} while (letto != null);
						} 
				    	catch (IOException e) 
						{
							e.printStackTrace();
						} 
				    	
				    	

				    	// 1.txt is written only after the image is saved, so a freshly cached
				    	// command 1 comes with its image. A failed download changes neither file.
				    	if (stringhe.get(0).equals("1"))
				    	{
				    		Net.HttpRequest httpGet = new Net.HttpRequest("GET"); 
							httpGet.setUrl(stringhe.get(3));

							Gdx.net.sendHttpRequest (httpGet, new Net.HttpResponseListener() 
							{
							    public void handleHttpResponse(Net.HttpResponse httpResponse) 
							    {
							    	if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK)
							    		return;
							    	// Overwrites rather than appends; mostraWall loads this same
							    	// file.
							    	FileHandle file = Gdx.files.local("libgdx1.jpg"); 
							    	file.write(httpResponse.getResultAsStream(), false);
							    	writeLocalFile();
							    }

							    public void failed(Throwable t) {
							    }

								@Override
								public void cancelled() {
									
								}
							});

				    		
							
				    	}
				    	else 
				    	{
				    		// Other commands need no image, so the lines are cached immediately.
				    		writeLocalFile();
				    	}
				    	
				    	
				    }
					public void failed(Throwable t) 
					{
					}
					@Override
					public void cancelled() 
					{
						
					}
				});
			}
		} 
		catch (Exception e1) 
		{
			
		}
		catch (Throwable e1) 
		{
		
		}
	}
	
	/**
	 * Writes every line followed by "\n" over 1.txt, then calls Common.setDate; start reads that
	 * back through Common.getDate for the waiting check.
	 */
	private void writeLocalFile()
	{
		FileHandle handle = Gdx.files.local("1.txt"); 
    	String ris = "";
    	for (int i=0; i<stringhe.size(); i++) 
    	{
    		ris = ris + stringhe.get(i) + "\n";
    	}
    	handle.writeString(ris, false);
    	Common.setDate();
	}
	
	
	public void executeAction(PubInterface pubIf)
	{
		
		if (!executed)
		{
			executed = true;
			try
			{
				pubInterface = pubIf;
				// startPub comes first, so the caller hears that something began even when 1.txt
				// is missing or malformed and finishPub follows straight away.
				pubInterface.startPub();
				if (Gdx.files.local("1.txt").exists())
				{
					stringheLette = new ArrayList<String>();
			    	String letto = Gdx.files.local("1.txt").readString();
			    	// StringTokenizer drops empty lines, so a blank line in the response takes up
			    	// no index.
			    	StringTokenizer st = new StringTokenizer(letto, "\n");
			    	while (st.hasMoreTokens())
			    		stringheLette.add(st.nextToken());
					
					String comando = stringheLette.get(0);
					
					if (comando.equals("0"))
					{
						pubInterface.finishPub();
					}
					else
					if (comando.equals("1"))
					{
						int numRun = Gdx.app.getPreferences("dati").getInteger("numRun", 0);
						if (numRun % Integer.parseInt(stringheLette.get(1).trim()) == 0)
							mostraWall();
						else
							pubInterface.finishPub();
					}
					else
					if (comando.equals("2"))
					{
						mostraDialog();
					}
					else
					if (comando.equals("3"))
					{
						forwardImmediato();
					}
					else
						pubInterface.finishPub();
					
				}
				else
				{
					pubInterface.finishPub();
				}

			} 
			catch (Exception e) 
			{
				// Any failure here, such as a missing index, a bad number or an asset error, still
				// ends in finishPub, so the caller isn't left waiting.
				pubInterface.finishPub();
			}
			catch (Throwable e) 
			{
				pubInterface.finishPub();
			}
		}
	}
	
	public void forwardImmediato()
	{
		if (MainGame.commentiDialogHandler != null)
		{
    		pubInterface.finishPub();
    		MainGame.commentiDialogHandler.showRate(stringheLette.get(3));
		}
		else
			pubInterface.finishPub();
	}
	
	
	public void mostraDialog()
	{
		
		// The skin comes from the asset manager, so it must already be loaded.
		final Skin skin = MainGame.istanza.assets.get("data/uiskin.json", Skin.class);
		Dialog d = new Dialog("", skin)
		{
		    {
		    	String testo = stringheLette.get(3).replace('#', '\n');
		    	BitmapFont f =  FontManager.getInstance().getDefault();
		    	text(testo , new Label.LabelStyle(f, Color.RED));
		    	// The second argument of each button is the object later passed to result.
		    	button("no Thanks", "no", new TextButton.TextButtonStyle(skin.getDrawable("default-round-down"), skin.getDrawable("default-round"), null,  f));
		    	button("OK Great", "ok", new TextButton.TextButtonStyle(skin.getDrawable("default-round-down"), skin.getDrawable("default-round"), null,  f));
		    }

		    @Override
		    protected void result(final Object object) 
		    {
		    	if (object.toString().equals("ok"))
		    	{
		    		if (MainGame.commentiDialogHandler != null)
		    		{
			    		pubInterface.finishPub();
			    		MainGame.commentiDialogHandler.showRate(stringheLette.get(4));
		    		}
		    		else
		    			pubInterface.finishPub();
		    	}
		    	else
		    	if (object.toString().equals("no"))
		    	{
		    		pubInterface.finishPub();
		    	}
		    }
		};
		
		
		// Modal, so the stage behind takes no clicks until a button closes the dialog.
		d.setModal(true);
		d.setMovable(false);
		d.setResizable(false);
		d.show(stageUI);
	}
	
	
	
	
	public void mostraWall()
	{
		// Without the downloaded image there is nothing to show, so the caller is released at
		// once.
		if (!Gdx.files.local("libgdx1.jpg").exists())
		{
			pubInterface.finishPub();
		}
		else
		{
			// Reset so that this new wall can be closed even after an earlier one.
			closed = false;
			texture = new Texture(Gdx.files.local("libgdx1.jpg"));
			pubImage = new Image(texture);
			Common.centraOrigine(pubImage);
			pubImage.setPosition(0, 0);
			pubImage.setVisible(true);
			
			
			stageUI.addActor(pubImage);
			
			pubImage.addListener(new ClickListener()
			{
			     @Override
			     public void clicked(InputEvent event, float x, float y) 
			     {
				    	closeAll();
				    	if (MainGame.commentiDialogHandler != null)
			    		{
				    		MainGame.commentiDialogHandler.showRate(stringheLette.get(4));
			    		}
			     }
			});
			
			
			
			Timer.schedule(new Timer.Task()
	        {
	            @Override
	            public void run()
	            {
	            	closeAll();
	            }
	        }, Integer.parseInt(stringheLette.get(2).trim()));
			
			
			
			// Added after the image, so the close button draws on top of it at fixed stage
			// coordinates.
			closeTexture = new Texture(Gdx.files.internal("data/close.png"));
			closeImage = new Image(closeTexture);
			Common.centraOrigine(closeImage);
			closeImage.setPosition(419, 747);
			closeImage.setVisible(true);
			stageUI.addActor(closeImage);
			
			closeImage.addListener(new ClickListener()
			{
			     @Override
			     public void clicked(InputEvent event, float x, float y) 
			     {
			    	 closeAll();
			     }
			});
			
		}
	}
	
	private void closeAll()
	{
		if (!closed)
    	{
    		closed = true;
    		pubImage.remove();
    		closeImage.remove();
    		texture.dispose();
    		closeTexture.dispose();
    		pubInterface.finishPub();
    	}
	}
	
	
}
