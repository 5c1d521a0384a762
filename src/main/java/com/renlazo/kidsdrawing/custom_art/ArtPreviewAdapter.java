package com.renlazo.kidsdrawing.custom_art;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.renlazo.kidsdrawing.R;
import com.renlazo.kidsdrawing.drawables.DrawingAssets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * One NameArtPreviewLayout per template asset. The folder follows the word count of the user's
 * text: one, two or three words pick art_file_name[1..3], any other count or no text picks
 * art_file_name[0]. A tap on a preview hands its asset path and the preview to showOptionsDialog.
 */
public abstract class ArtPreviewAdapter extends ArrayAdapter<String> {

	private final String[] words;

	/**
	 * userText is null when the templates keep their own texts.
	 */
	public ArtPreviewAdapter(Context context, int resource, String userText) {
		this(context, resource, splitWords(userText));
	}

	private ArtPreviewAdapter(Context context, int resource, String[] words) {
		super(context, resource, templatePaths(context, words));
		this.words = words;
	}

	/**
	 * Splits on single spaces and drops empty tokens, as the editor does with user_text.
	 */
	private static String[] splitWords(String userText) {
		if (userText == null) return null;
		Vector<String> values = new Vector<String>();
		for (String token : userText.trim().split(" ")) {
			if (token.trim().length() > 0) values.add(token.trim());
		}
		String[] words = new String[values.size()];
		values.copyInto(words);
		return words;
	}

	private static List<String> templatePaths(Context context, String[] words) {
		int count = words == null ? 0 : words.length;
		String folder = DrawingAssets.art_file_name[count >= 1 && count <= 3 ? count : 0];
		List<String> paths = new ArrayList<String>();
		try {
			String[] names = context.getAssets().list(folder);
			Arrays.sort(names);
			for (String name : names) {
				paths.add(folder + "/" + name);
			}
		} catch (IOException e) {
			Log.e("NAME_ART", "templatePaths: ", e);
		}
		return paths;
	}

	/**
	 * path is the template's asset path and view the preview showing it.
	 */
	public abstract void showOptionsDialog(String path, View view);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NameArtPreviewLayout preview = convertView != null ? (NameArtPreviewLayout) convertView
				: (NameArtPreviewLayout) LayoutInflater.from(getContext()).inflate(R.layout.art_preview_item, parent, false);
		final String path = getItem(position);
		preview.setArt(path, words, getContext().getAssets());
		preview.previewView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showOptionsDialog(path, preview);
			}
		});
		return preview;
	}
}
