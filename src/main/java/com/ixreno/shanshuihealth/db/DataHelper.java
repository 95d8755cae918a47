/*
 * Opens the app's SQLite database through OrmLite and creates one table each for text records,
 * sleep data and walk data. DAOs for walk and sleep data are created on first request and cached
 * until close clears them, so callers should fetch a DAO again after closing. Schema version is 1;
 * raising it makes onUpgrade drop all three tables and rebuild them.
 */
package com.ixreno.shanshuihealth.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixreno.shanshuihealth.db.domain.SleepData;
import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.ixreno.shanshuihealth.db.domain.WordRecord;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
   * 数据库创建类
   *
   */
public class DataHelper extends OrmLiteSqliteOpenHelper{
	
	private Dao dataDao;
	private Dao walkDao;
	private Dao sleepDao;
	
	public DataHelper(Context context) {
	    super(context, "sansui.db", null, 1);
	    dataDao = null;
	    walkDao = null;
	    sleepDao = null;
	}
	
	/**
	 * Returns the cached DAO, creating it on first call; if creation throws, the error is printed
	 * and null is returned, and the next call tries again.
	 */
	public Dao getWalkDao(){
		if(walkDao==null){
			try {
				walkDao = this.getDao(WalkData.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return walkDao;
	}
	
	
	public Dao getSleepDao(){
		if(sleepDao==null){
			try {
				sleepDao = this.getDao(SleepData.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return sleepDao;
	}
	
	
	/**
	 * The cached DAOs are cleared after closing so that a later getter call creates fresh ones.
	 */
	@Override
	public void close() {
	    super.close();
	    dataDao = null;
	    walkDao = null;
	    sleepDao = null;
	}
	
	@Override
	public void onCreate(SQLiteDatabase sqliteDatabase,
			ConnectionSource source) {
		// A failure on any table is logged and swallowed, so tables listed after the failing one
		// are not created.
		try {
			TableUtils.createTable(connectionSource, WordRecord.class);
			TableUtils.createTable(connectionSource, SleepData.class);
			TableUtils.createTable(connectionSource, WalkData.class);
		    
		} catch (Exception e) {
			Log.e(DataHelper.class.getName(), "创建数据库失败", e);
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource source,
			int oldVersion, int newVersion) {
		try {
			 // Dropping with ignore-errors set tolerates tables that do not exist; all stored
			 // records are lost on upgrade before the tables are rebuilt.
			 TableUtils.dropTable(connectionSource, WordRecord.class, true);
			 TableUtils.dropTable(connectionSource, SleepData.class, true);
			 TableUtils.dropTable(connectionSource, WalkData.class, true);
			 onCreate(db, connectionSource);
		} catch (Exception e) {
			Log.e(DataHelper.class.getName(), "更新数据库失败", e);
			e.printStackTrace();
		}
	}
	
	
	
}
