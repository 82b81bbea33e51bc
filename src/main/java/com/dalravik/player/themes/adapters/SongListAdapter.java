/*
 * Backs the song lists, whose kind (all songs, favorites, playlist, recent or queue) comes from
 * listType, and holds the state its row listeners act on. filteredSongs is the caller's list and
 * is what the rows show. allSongs is a copy taken at construction; filter searches it and
 * PlayClickListener queues it. getView binds each row's labels, favorite icons and play highlight,
 * then attaches fresh listeners carrying the row's position. The row menu reaches the delete and
 * rename dialogs through showDeleteDialog and showRenameDialog.
 */
package com.dalravik.player.themes.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalravik.player.themes.GlobalApplication;
import com.dalravik.player.themes.MusicPlayer.MusicService;
import com.dalravik.player.themes.R;
import com.dalravik.player.themes.model.SongEntry;
import com.dalravik.player.themes.database.DatabaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("NewApi")
public class SongListAdapter extends BaseAdapter
{
	Context context;
	/**
	 * Replaced by the caller's list in the constructor. The positions given to row listeners index
	 * into this list.
	 */
	ArrayList filteredSongs = new ArrayList();
	/**
	 * Copy of the initial songs. filter and PlayClickListener read it, and RenameConfirmListener
	 * replaces renamed entries in it.
	 */
	ArrayList allSongs;
	private LayoutInflater inflater=null;

	ArrayList actions;

	ArrayList favoriteSongs;
	/**
	 * One database handle per adapter, shared by every listener created in getView.
	 */
	DatabaseAdapter database;
	Fragment fragment;
	/**
	 * Compared case-insensitively against "favorite", "all", "playlist", "recent" and "queue".
	 */
	String listType = null;

	public SongListAdapter(Context c, int resource, ArrayList data, String type, Fragment fragment)
	{	
		filteredSongs = data;
		allSongs = new ArrayList();
		allSongs.addAll(filteredSongs);
		inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = c;
		this.listType = type;
		this.fragment = fragment;
		
		database = new DatabaseAdapter(c);
		favoriteSongs = database.getFavorites();
		
		actions = new ArrayList();
		actions.add("Action 1");
		actions.add("Action 2");
	}

	/**
	 * The confirmation cannot be dismissed by the back key or by tapping outside it, so only OK or
	 * CANCEL closes it. OK hands the path, title and row position to DeleteConfirmListener, which
	 * does the deleting.
	 */
	public void showDeleteDialog(final Context c, final String songPath, final String songTitle, final int position)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(c, (android.R.style.Theme_Holo_Dialog));
		builder.setMessage("Song will delete Permanently. Are you sure?")
		.setCancelable(false)
		.setPositiveButton(" OK ", new DeleteConfirmListener(this, songPath, songTitle, position))
		.setNegativeButton("  CANCEL  ", new DeleteCancelListener(this));
		
		builder.show();
	}
	
	/**
	 * Matches titles only, case-insensitively and by substring: the query "love" keeps "Lovely
	 * Day" and "Endless Love". An empty query restores all of allSongs. Exceptions are swallowed,
	 * and the list is refreshed either way.
	 */
	public void filter(String query)
	{
		try
		{
			query = query.toLowerCase(Locale.getDefault());
			filteredSongs.clear();
			if(query.length() == 0)
			{
				filteredSongs.addAll(allSongs);
			}
			else
			{
				for(SongEntry s : (ArrayList<SongEntry>) allSongs)
				{
					if(s.getTitle().toLowerCase(Locale.getDefault()).contains(query))
					{
						filteredSongs.add(s);
					}
				}
			}
		}
		catch(Exception e){}

		notifyDataSetChanged();
	}

	/**
	 * Opens a dialog with the current title filled in. RenameConfirmListener renames the file
	 * within its folder with the extension kept, then updates the database and both lists.
	 */
	protected void showRenameDialog(final String songPath, final String songTitle, final int position)
	{
		final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.renamefile);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		final EditText songNameInput = (EditText) dialog.findViewById(R.id.txtRename);
		Button btnRename = (Button) dialog.findViewById(R.id.btnRename);
		Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel);
		final File file = new File(songPath);
		// Takes the text after the last dot, so "/music/a.b.mp3" gives "mp3". A path with no dot
		// gives the whole path, since lastIndexOf returns -1 and substring then starts at 0.
		final String extension = songPath.substring(songPath.lastIndexOf(".") + 1, songPath.length());

		songNameInput.setText(songTitle);

		btnRename.setOnClickListener(new RenameConfirmListener(this, file, songNameInput, extension, position, dialog));
		btnCancel.setOnClickListener(new RenameCancelListener(this, dialog));

		dialog.show();
	}

	@Override
	public int getCount()
	{
		// Counts the filtered rows, so every position is an index into filteredSongs.
		return filteredSongs.size();
	}

	@Override
	public Object getItem(int pos)
	{
		return filteredSongs.get(pos);
	}

	@Override
	public long getItemId(int pos)
	{
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final SongRowHolder holder;

		// An untagged recycled view cannot supply a holder, so it is inflated again.
		if(convertView == null || convertView.getTag() == null)
		{
			holder = new SongRowHolder();

			convertView = inflater.inflate(R.layout.song_row, null);

			holder.playButton = (ImageView) convertView.findViewById(R.id.btnPlay);
			holder.favoriteButton = (ImageView) convertView.findViewById(R.id.btnfavorite);
			holder.unfavoriteButton = (ImageView) convertView.findViewById(R.id.btnUnfavorite);
			holder.moreButton = (ImageView) convertView.findViewById(R.id.btnMore);
			holder.songName = (TextView) convertView.findViewById(R.id.songname);
			holder.albumName = (TextView) convertView.findViewById(R.id.albumname);

			convertView.setTag(holder);
		}
		else
		{
			holder = (SongRowHolder) convertView.getTag();
		}

		// Any exception while binding is swallowed so that the listeners below are still attached.
		try
		{
			holder.songName.setText(((SongEntry) filteredSongs.get(position)).getTitle());

			holder.albumName.setText(((SongEntry) filteredSongs.get(position)).getAlbum());
			// Every row on the favorites list is a favorite, so no database check is made there.
			if(this.listType.equalsIgnoreCase("favorite"))
			{
				holder.favoriteButton.setVisibility(View.GONE);
				holder.unfavoriteButton.setVisibility(View.VISIBLE);
			}
			else
			{
				if(database.isFavorite(((SongEntry) filteredSongs.get(position)).getTitle()) == 1)
				{
					holder.unfavoriteButton.setVisibility(View.VISIBLE);
					holder.favoriteButton.setVisibility(View.GONE);
				}
				else
				{
					holder.unfavoriteButton.setVisibility(View.GONE);
					holder.favoriteButton.setVisibility(View.VISIBLE);
				}
			}

			// Highlight the row of the song currently selected in the queue
			if(GlobalApplication.playQueue.size() > 0)
			{
				// Titles are compared rather than entries, so every row sharing the current song's
				// title is highlighted. With an empty queue the icon is left alone, and a recycled
				// row keeps whatever icon it last showed.
				if(GlobalApplication.getQueueSong(MusicService.songIndex).getTitle().equals(((SongEntry) filteredSongs.get(position)).getTitle()))
				{
					holder.playButton.setImageResource(R.drawable.slider_header_icon);
				}
				else
				{
					holder.playButton.setImageResource(R.drawable.list_play_icon);
				}
			}
		}
		catch(Exception e){}



		// Listeners are rebuilt on each bind because a recycled row's position changes. The holder
		// is passed along so that listeners can toggle this row's icons.
		holder.moreButton.setOnClickListener(new SongMenuClickListener(this, position));

		holder.playButton.setOnClickListener(new PlayClickListener(this, holder, position));

		holder.favoriteButton.setOnClickListener(new FavoriteClickListener(this, holder, position));

		holder.unfavoriteButton.setOnClickListener(new UnfavoriteClickListener(this, holder, position));

		return convertView;
	}
}
