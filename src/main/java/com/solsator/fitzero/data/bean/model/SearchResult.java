/*
 * Holds search results as four lists: lessons, feed posts (blogs), videos and users. getResult
 * wraps each non-empty list in a sub-result tagged with its type constant, in the fixed order
 * lesson, blog, video, user. getValidType reports the type codes in that same order. The two can
 * therefore be indexed in parallel while the lists stay unchanged.
 */
package com.solsator.fitzero.data.bean.model;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {

	public static final int TYPE_LESSON = 0;

	public static final int TYPE_USER = 1;

	public static final int TYPE_BLOG = 2;

	public static final int TYPE_VIDEO = 3;

	private List<Lesson> lesson;

	private List<UserResult> user;

	private List<ReadItem> feed;

	private List<SearchVideoModel> video;

	private List<SearchSubResult> subResults;

	public List<Lesson> getLesson() {
		return lesson;
	}

	public List<UserResult> getUser() {
		return user;
	}

	public List<SearchVideoModel> getVideo() {
		return video;
	}

	public List<ReadItem> getBlog() {
		return feed;
	}

	/**
	 * A null list counts as empty, so an absent category is skipped.
	 */
	private boolean isEmpty(List list) {
		return list == null || list.isEmpty();
	}

	/**
	 * Built once and cached. Changes made to the lists after the first call are not reflected.
	 * Example: lessons empty, three feed items, videos null, two users gives two entries,
	 * TYPE_BLOG then TYPE_USER.
	 */
	public List<SearchSubResult> getResult() {
		if (subResults == null) {
			subResults = new ArrayList<SearchSubResult>(4);

			if (!isEmpty(lesson)) {
				subResults.add(new SearchSubResult(TYPE_LESSON, lesson));
			}

			if (!isEmpty(feed)) {
				subResults.add(new SearchSubResult(TYPE_BLOG, feed));
			}

			if (!isEmpty(video)) {
				subResults.add(new SearchSubResult(TYPE_VIDEO, video));
			}

			if (!isEmpty(user)) {
				subResults.add(new SearchSubResult(TYPE_USER, user));
			}
		}

		return subResults;
	}

	/**
	 * Recomputed on every call with the same order and filter as getResult. The example above
	 * gives [2, 1].
	 */
	public List<Integer> getValidType() {
		List<Integer> typeList = new ArrayList<Integer>(4);
		if (!isEmpty(lesson)) {
			typeList.add(TYPE_LESSON);
		}

		if (!isEmpty(feed)) {
			typeList.add(TYPE_BLOG);
		}

		if (!isEmpty(video)) {
			typeList.add(TYPE_VIDEO);
		}

		if (!isEmpty(user)) {
			typeList.add(TYPE_USER);
		}

		return typeList;
	}

	/**
	 * 每个type和对应的result
	 */
	public static class SearchSubResult {
		/**
		 * The raw List lets one class carry any element type. getResultList casts it to the
		 * caller's T without checking, so a wrong T fails only when an element is used.
		 */
		private int type;

		private List resultList;

		public SearchSubResult(int type, List resultList) {
			this.type = type;
			this.resultList = resultList;
		}

		public <T> List<T> getResultList() {
			return resultList;
		}

		public int getType() {
			return type;
		}
	}
}
