/*
 * Declares generic save and load of objects by file name as two pairs, cache and files, with loads
 * taking the target class.
 */
package cn.cyririo.jinlin.persistence;

/**
 * 数据持久化工具
 *
 */
public interface DataPersistence {

	/**
	 * 保存数据到缓存
	 * 
	 */
	public <E> void saveToCache(E obj, String fileName);
	
	/**
	 * 从缓存加载数据
	 * 
	 */
	
	public <E> E loadFromCache(String fileName, Class<E> clsType);


    public <E> E loadFromFiles(String fileName, Class<E> clsType);

	public <E> void saveToFiles(E obj, String fileName);
}
