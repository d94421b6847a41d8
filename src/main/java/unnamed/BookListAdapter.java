/*
 * Lists the books bundled as subfolders of the assets books folder. The constructor scans every
 * subfolder once, parsing its detail.txt into a BookInfo with Gson and decoding its icon.png, so
 * all icons stay in memory. getView then only binds the cached fields through a BookItemHolder.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasarel.bookshelf.entity.BookInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BookListAdapter extends BaseAdapter {
	
	private Context context;
	private AssetManager assets;
	
	/**
	 * Filled only in the constructor; an IOException stops the scan and keeps the books added
	 * before it.
	 */
	private List<BookInfo> books = new ArrayList<BookInfo>();

	public BookListAdapter(Context context) {
		this.context = context;
		assets = this.context.getAssets();
		
		try {
			String bookDirs[] = assets.list("books");
			for(String book : bookDirs){
				String detail = readDetail(book);
				BookInfo b = AppUtils.createGson().fromJson(detail, BookInfo.class);
				b.setSubpath(book);
				
				InputStream icon = assets.open("books/" + book + "/icon.png");
				Bitmap bmp = BitmapFactory.decodeStream(icon);
				b.setIcon(bmp);
				icon.close();
				books.add(b);
			}
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
	}
	
	/**
	 * Reads books/<path>/detail.txt as UTF-8 in one read sized by available(); any failure returns
	 * the empty string.
	 */
	private String readDetail(final String path){
		String json  ="";
		try {
			final InputStream is = assets.open("books/" + path + "/detail.txt");
			final byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (Exception e) {
			
		}
		return json;
	}
	

	@Override
	public int getCount() {
		return this.books.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null through the caught exception.
		Object obj = null;
		try {
			obj = this.books.get(position);
		} catch (Exception e) {
		}
		return obj; 
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		BookItemHolder holder = null;
		// The holder is built only for freshly inflated rows; recycled rows reuse the one in their
		// tag.
		if(convertView == null){
			view = LayoutInflater.from(this.context).inflate(R.layout.book_list_item, null);
			holder = new BookItemHolder(this);
			holder.iconView = (ImageView)view.findViewById(R.id.iconView);
			holder.titleView = (TextView)view.findViewById(R.id.titleView);
			holder.descView = (TextView)view.findViewById(R.id.descView);
			view.setTag(holder);
		}
		else{
			view = convertView;
		}
		holder = (BookItemHolder)view.getTag();
		// Books are indexed directly here, so position must be below getCount.
		BookInfo book = this.books.get(position);
		holder.iconView.setImageBitmap(book.getIcon());
		holder.titleView.setText(book.getTitle());
		holder.descView.setText(book.getDesc());
 		return view;
	}

}
