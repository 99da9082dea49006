package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.AlbumHelper;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageBucket;

import java.util.List;

import unnamed.ImageFileHomeClickListener;

/**
 * 相册列表：列出手机里含图片的各个目录，点开后在ShowAllPhoto中显示该目录的图片
 */
public class ImageFile extends Activity {

	private Context context;
	private List<ImageBucket> buckets;

	public static Context getContext(ImageFile imageFile) {
		return imageFile.context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_for2);
		context = this;

		AlbumHelper helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		buckets = helper.getImagesBucketList(false);
		String[] names = new String[buckets.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = buckets.get(i).bucketName + "(" + buckets.get(i).count + ")";
		}

		GridView gridView = (GridView) findViewById(R.id.myGrid);
		gridView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		gridView.setEmptyView(findViewById(R.id.myText));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShowAllPhoto.dataList = buckets.get(position).imageList;
				Intent intent = getIntent();
				intent.putExtra("folderName", buckets.get(position).bucketName);
				intent.setClass(ImageFile.this, ShowAllPhoto.class);
				startActivity(intent);
			}
		});
		findViewById(R.id.back).setOnClickListener(new ImageFileHomeClickListener(this, (byte) 0));
	}
}
