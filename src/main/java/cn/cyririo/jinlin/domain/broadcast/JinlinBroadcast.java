/*
 * One broadcast in a feed. It adds counters, per-viewer flags and an ordered list of Page objects,
 * mapped to the JSON key "page", to the action fields inherited from JinlinAction. The constructor
 * creates an empty page list, so addPage and removePage work on a new instance. setPages replaces
 * that list with whatever the caller or the parser supplies.
 */
package cn.cyririo.jinlin.domain.broadcast;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JinlinBroadcast extends JinlinAction implements Serializable {
	
	private static final long serialVersionUID = -8505531760013450506L;
	/**
	 * 标示是不是空视图
	 */
	private boolean isNullView;
	/**
	 * 评论的个数
	 */
	private int comment_count;
	/**
	 * 一共播放的次数
	 */
	private int play_count;
	/**
	 * 同好"意味着点赞
	 */
	private int like_count;
	/**
	 * 看死了“意味着看不下去
	 */
	private int dislike_count;
	
	/**
	 * 我同好的吗？
	 */
	private boolean like_byme;
	/**
	 * 我收藏的吗？
	 */
	private boolean collect_byme;
	/**
	 * The add and remove helpers need a non-null list, but setPages(null) leaves none.
	 */
	private List<Page> mPages;
	
	public JinlinBroadcast() {
		this.mPages = new ArrayList<Page>();
	}
	
	public boolean isNullView() {
		return isNullView;
	}

	public void setNullView(boolean isNullView) {
		this.isNullView = isNullView;
	}

	public int getComment_count() {
		return comment_count;
	}
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}
	public int getPlay_count() {
		return play_count;
	}
	public void setPlay_count(int play_count) {
		this.play_count = play_count;
	}
	public int getLike_count() {
		return like_count;
	}
	public void setLike_count(int like_count) {
		this.like_count = like_count;
	}
	public int getDislike_count() {
		return dislike_count;
	}
	public void setDislike_count(int dislike_count) {
		this.dislike_count = dislike_count;
	}
	
	@JSONField(name = "page")
	public List<Page> getPages() {
		return mPages;
	}
	
	@JSONField(name = "page")
	public void setPages(List<Page> mPages) {
		this.mPages = mPages;
	}
	
	public void addPage(Page entity) {
		this.mPages.add(entity);
	}
	
	/**
	 * Inserts at an index and shifts later pages back. The location must run from 0 to the current
	 * size, for example 0 to 2 when there are two pages, or the list throws
	 * IndexOutOfBoundsException.
	 */
	public void addPage(int location, Page entity) {
		this.mPages.add(location, entity);
	}
	
	/**
	 * Removes only the first page equal to entity. Page does not override equals, so the match is
	 * by object identity.
	 */
	public void removePage(Page entity) {
		this.mPages.remove(entity);
	}
	
	public boolean isLike_byme() {
		return like_byme;
	}

	public void setLike_byme(boolean like_byme) {
		this.like_byme = like_byme;
	}

	public boolean isCollect_byme() {
		return collect_byme;
	}

	public void setCollect_byme(boolean collect_byme) {
		this.collect_byme = collect_byme;
	}

}
