/*
 * Maps a reading-recommendation response with two item lists, one for "latest" and one for "rec".
 * Each item has a type code, a size flag and a data payload. getHolderType folds type and size
 * into a single display code.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadRecommendModel {

	@SerializedName("latest") private List<ReadRecommendItem> latest;

	@SerializedName("rec") private List<ReadRecommendItem> rec;

	public List<ReadRecommendItem> getLatest() {
		return latest;
	}

	public List<ReadRecommendItem> getRec() {
		return rec;
	}

	public static class ReadRecommendItem {
		public static final int TYPE_ARTICLE = 0;
		public static final int TYPE_VIDEO = 1;
		public static final int TYPE_USER = 2;
		public static final int TYPE_BANNER = 3;

		@SerializedName("type") private int type;

		/** 0 代表大文章，视频 ， 1代表小文章，视频*/
		@SerializedName("size") private int size;

		@SerializedName("data") private Data data;

		public int getType() {
			return type;
		}

		/**
		 * Type and size become one code. Article gives 1 when big, else 2. Video gives 3 when big,
		 * else 4. User gives 0 and banner gives 5, and size is ignored for both. Any other type
		 * gives -1. Example: type 1 with size 0 returns 3.
		 */
		public int getHolderType(){
			if (type == TYPE_ARTICLE) {
				if (isBig()) {
					return 1;
				}else{
					return 2;
				}
			}else if (type == TYPE_VIDEO) {
				if (isBig()) {
					return 3;
				}else{
					return 4;
				}
			}else if (type == TYPE_USER) {
				return 0;
			}else if (type == TYPE_BANNER) {
				return 5;
			}else{
				return -1;
			}
		}

		/**
		 * Only size 0 counts as big. A missing "size" key leaves the int at 0, so the item also
		 * reads as big.
		 */
		private boolean isBig() {
			return size == 0;
		}

		public boolean isBlog() {
			return type == TYPE_ARTICLE;
		}

		public boolean isVideo() {
			return type == TYPE_VIDEO;
		}

		public Data getData() {
			return data;
		}

		public int getSize() {
			return size;
		}

		/**
		 * Adds album fields and a nested feed list to the inherited feed-item fields. getUser just
		 * forwards to the inherited getFeedUser.
		 */
		public static class Data extends FeedTimeLineItemModelWrapper {

			public FeedUserWrapper getUser() {
				return getFeedUser();
			}

			@SerializedName("feed") private List<FeedTimeLineItemModelWrapper> feeds;

			@SerializedName("album_id") private String mAlbumId;

			@SerializedName("title") private String mAlbumTitle;

			@SerializedName("image") private String mAlbumImage;

			@SerializedName("description") private String mAlbumDescription;

			@SerializedName("url") private String mUrl;

			public List<FeedTimeLineItemModelWrapper> getFeeds() {
				return feeds;
			}

			public String getAlbumId() {
				return mAlbumId;
			}

			public void setAlbumId(String albumId) {
				mAlbumId = albumId;
			}

			public String getAlbumTitle() {
				return mAlbumTitle;
			}

			public void setAlbumTitle(String albumTitle) {
				mAlbumTitle = albumTitle;
			}

			public String getAlbumImage() {
				return mAlbumImage;
			}

			public void setAlbumImage(String albumImage) {
				mAlbumImage = albumImage;
			}

			public String getAlbumDescription() {
				return mAlbumDescription;
			}

			public void setAlbumDescription(String albumDescription) {
				mAlbumDescription = albumDescription;
			}

			public String getUrl() {
				return mUrl;
			}

			public void setUrl(String url) {
				mUrl = url;
			}
		}
	}
}
