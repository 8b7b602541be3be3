package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for the Google+ +1 button (a sign-in service that can't be had here): a plain button
 * that hands its listener a view intent for the url it was given.
 */
public class PlusOneButton extends Button {

	public interface OnPlusOneClickListener {
		void onPlusOneClick(Intent intent);
	}

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initialize(final String url, final OnPlusOneClickListener listener) {
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}
}
