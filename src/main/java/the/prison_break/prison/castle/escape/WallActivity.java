/*
 * Shows the house-ad image saved in the app's files directory as a full-screen Android screen,
 * with a close button in the top-right corner. It closes at once when the image file is missing.
 * Tapping the image opens a store page whose package id comes from leggiRiga, which reads the text
 * file next to the image.
 */
package the.prison_break.prison.castle.escape;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The exit wall: the house-ad image that Pub saved, with a close button. A tap on the image opens
 * the store page named on line 5 of Pub's 1.txt.
 */
public class WallActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without the image there is nothing to show, so the activity ends before any layout or
		// content view is built.
		File immagine = new File(getFilesDir(), "libgdx1.jpg");
		if (!immagine.exists()) {
			finish();
			return;
		}

		RelativeLayout layout = new RelativeLayout(this);
		ImageView pubImage = new ImageView(this);
		pubImage.setImageBitmap(BitmapFactory.decodeFile(immagine.getPath()));
		pubImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// The store link is read only on tap, so it uses whatever the text file holds at that
		// moment. After starting the store intent the wall closes itself.
		pubImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + leggiRiga(4))));
				finish();
			}
		});
		// The image is added first because RelativeLayout draws children in the order they are
		// added, so the button added next is drawn over it.
		layout.addView(pubImage, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		Button closeBtn = new Button(this);
		closeBtn.setText(R.string.close);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addView(closeBtn, closeParams);

		setContentView(layout);
	}

	/**
	 * Reads line indice + 1 of the file, counting from one, trimmed. The loop reads indice + 1
	 * lines and keeps the last, so leggiRiga(4) returns the fifth line. A shorter file gives null,
	 * and an unreadable or missing file gives IOException; both return an empty string.
	 */
	private String leggiRiga(int indice) {
		try (BufferedReader br = new BufferedReader(new FileReader(new File(getFilesDir(), "1.txt")))) {
			String riga = null;
			for (int i = 0; i <= indice; i++)
				riga = br.readLine();
			return riga == null ? "" : riga.trim();
		} catch (IOException e) {
			return "";
		}
	}
}
