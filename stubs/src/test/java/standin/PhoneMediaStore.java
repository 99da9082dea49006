package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Stand-in for the phone's media store (the phone is a device): as the phones the app was written for, it keeps
 * the file path a caller gives a row ({@code _data}) and answers queries for that row with what was given. Every
 * other call goes to the host's media store (Robolectric's), which refuses a caller-set path.
 */
public class PhoneMediaStore extends ContentProvider {

	private final ContentProvider host;
	/** The rows inserted with a path: the row's uri, the values given. */
	private final Map<Uri, ContentValues> kept = new HashMap<Uri, ContentValues>();

	private PhoneMediaStore(ContentProvider host) {
		this.host = host;
	}

	/** Puts the stand-in in front of the host's media store, for the app's content resolver. */
	public static void install() {
		ContentProvider host = ShadowContentResolver.getProvider(MediaStore.AUTHORITY_URI);
		if (!(host instanceof PhoneMediaStore)) {
			ContentProviderController.of(new PhoneMediaStore(host)).create(MediaStore.AUTHORITY);
		}
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (values == null || !values.containsKey(MediaStore.MediaColumns.DATA)) {
			return host.insert(uri, values);
		}
		ContentValues rest = new ContentValues(values);
		rest.remove(MediaStore.MediaColumns.DATA);
		Uri row = host.insert(uri, rest);
		if (row != null) {
			kept.put(row, new ContentValues(values));
		}
		return row;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
		return kept.containsKey(uri) ? keptRow(uri) : host.query(uri, projection, args, signal);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return kept.containsKey(uri) ? keptRow(uri) : host.query(uri, projection, selection, selectionArgs, sortOrder);
	}

	/** The row as it was given: its columns and values. */
	private Cursor keptRow(Uri uri) {
		ContentValues row = kept.get(uri);
		MatrixCursor c = new MatrixCursor(row.keySet().toArray(new String[0]));
		MatrixCursor.RowBuilder b = c.newRow();
		for (String column : row.keySet()) {
			b.add(column, row.get(column));
		}
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return host.getType(uri);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		kept.remove(uri);
		return host.delete(uri, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return host.update(uri, values, selection, selectionArgs);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return host.openFile(uri, mode);
	}
}
