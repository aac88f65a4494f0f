/*
 * Stores and reads two kinds of rows in one SQLite database. The first kind lives in mensRecord: a
 * start date string, cycle length, day count, age and end date string. The second lives in
 * eventRecord: text entries dated by year, month and day and tagged with a type. Callers take the
 * shared instance from getInstance and call setContext once, then use the insert, update, delete
 * and select methods, each of which opens the database, does its work and closes it before
 * returning. Select methods copy each row into a HashMap keyed by name, so no Cursor leaves this
 * class. Range queries compare date strings as text, so results follow date order only when every
 * stored date uses one zero-padded format.
 */
package com.cydabex.space.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cydabex.space.been.mens.downData.MensDownData;
import com.cydabex.space.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础sqlite3 处理
 * 
 * 数据库处理类
 */
public class DbUtil {
	/**
	 * Lazily created shared instance; being public and static, any caller can also read it
	 * directly.
	 */
	public static DbUtil util = null;

	private Context context;
	private MyDBHelper mMyDBHelper;

	/**
	 * Returns the shared instance, creating it on first use; the null test is repeated inside the
	 * lock so a thread that waited there does not create a second object.
	 */
	public static DbUtil getInstance() {
		if (util == null) {
			synchronized (DbUtil.class) {
				if (util == null) {
					util = new DbUtil();
				}
			}
			return util;
		} else {
			return util;
		}
	}

	/**
	 * 因为DBHelper也需要上下文对象，但是每一个调用该类工具类的方法都需要上下文对象，所以将一个上下文对象传进来
	 * 当然也可以将上下文对象作为参数传递到每个方法里面
	 */
	public void setContext(Context mContext) {
		this.context = mContext;
		// Must run before any other method: every query goes through mMyDBHelper, which stays null
		// until this line, so an earlier call throws NullPointerException. Calling it again
		// replaces the helper with one bound to the new context.
		mMyDBHelper = new MyDBHelper(context);
	}

	/**
	 * 添加姨妈数据
	 */
	public void mensInsert(String mensTime, int mensCircle, int mensDays, int age, String mensEndTime) {
		// The id comes from the table's autoincrement key; the date strings and age are stored
		// exactly as passed.
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
		db.execSQL("insert into mensRecord(mensTime,mensCircle,mensDays,age,mensEndTime) values(?,?,?,?,?)",
				new Object[] { mensTime, mensCircle, mensDays, age, mensEndTime });
		db.close();
	}

	/**
	 * 删除姨妈数据
	 */
	public int mensDelete(String mensTime) {
		SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
		// Removes every row whose mensTime equals the argument, not just one, and returns how many
		// were removed.
		int a = db.delete("mensRecord", "mensTime=?", new String[] { mensTime });
		db.close();
		return a;
	}

	/**
	 * 删除姨妈数据
	 */
	public void mensDelete(ArrayList<Integer> ist) {
		SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
		// All deletions share one transaction: if any delete throws, the exception is printed,
		// setTransactionSuccessful is skipped and endTransaction rolls the batch back, so either
		// all listed ids go or none. An id with no row deletes nothing; an empty list commits an
		// empty transaction.
		db.beginTransaction();
		try {
			for (int temp : ist) {
				db.delete("mensRecord", "id=?", new String[] { "" + temp });
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 修改数据
	 */
	public void mensUpdate(String mensTimeOld, String mensTime, int mensCircle, int mensDays, String mensEndTime) {
		SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
		// Rows are matched on the old start date and may move to a new one; every row sharing
		// mensTimeOld gets the same new values, and age stays as stored.
		db.execSQL(
				"update mensRecord set mensTime = ?,mensCircle=?,mensDays=?,mensEndTime=? where mensTime = ?",
				new Object[] { mensTime, mensCircle, mensDays, mensEndTime,
						mensTimeOld });
		db.close();
	}

	/**
	 * 修改数据
	 */
	public void mensUpdate(String mensTimeOld, String mensTime, int mensCircle, int mensDays) {
		SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
		// Like the overload above, but mensEndTime and age stay as stored.
		db.execSQL("update mensRecord set mensTime = ?,mensCircle=?,mensDays=? where mensTime = ?",
				new Object[] { mensTime, mensCircle, mensDays, mensTimeOld });
		db.close();
	}

	/**
	 * 修改数据 周期与经期结束时间
	 */
	public void mensUpdate(String mensTime, int mensCircle, String mensEndTime) {
		SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
		// Start date and day count stay; only cycle length and end date change for the rows at
		// mensTime.
		db.execSQL("update mensRecord set mensCircle=?,mensEndTime=? where mensTime = ?",
				new Object[] { mensCircle, mensEndTime, mensTime });
		db.close();
	}

	/**
	 * 修改数据 只修改持续天数
	 */
	public void mensUpdate(String mensTime, int mensDays) {
		SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
		// Changes only the day count, for every row starting on mensTime.
		db.execSQL("update mensRecord set mensDays=? where mensTime = ?",
				new Object[] { mensDays, mensTime });
		db.close();
	}

	/**
	 * 修改数据
	 */
	public void mensUpdate(String mensTimeOld, String mensTime, int mensCircle, int mensDays, int age,
			String mensEndTime) {
		SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
		// The only update that also rewrites age.
		db.execSQL(
				"update mensRecord set mensTime = ?,mensCircle=?,mensDays=?,age=?,mensEndTime=? where mensTime = ?",
				new Object[] { mensTime, mensCircle, mensDays, age,
						mensEndTime, mensTimeOld });
		db.close();
	}

	/**
	 * 通过经期时间查询数据
	 */
	public ArrayList<Map<String, Object>> mensSelect(String mensTime) {
		ArrayList<Map<String, Object>> ilys = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();

		// When several rows share one start date, id desc puts the highest autoincrement id, the
		// latest insert, at index 0.
		Cursor cursor = db.rawQuery("select * from mensRecord where mensTime = ? order by id desc", new String[] { mensTime });
		// moveToFirst is false for an empty result, so the loop is skipped and an empty list, not
		// null, is returned.
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				// Indexes follow the create statement in MyDBHelper: 0 id, 1 mensTime, 2
				// mensCircle, 3 mensDays, 4 age, 5 mensEndTime; select * depends on that column
				// order.
				int id = cursor.getInt(0);
				String mensTime1 = cursor.getString(1);
				int mensCircle = cursor.getInt(2);
				int mensDays = cursor.getInt(3);
				int age = cursor.getInt(4);
				String mensEndTime = cursor.getString(5);
				map.put("id", id);
				map.put("mensTime", mensTime1);
				map.put("mensCircle", mensCircle);
				map.put("mensDays", mensDays);
				map.put("age", age);
				map.put("mensEndTime", mensEndTime);
				ilys.add(map);
				cursor.moveToNext();
			}
		}
		cursor.close();
		db.close();
		return ilys;
	}

	/**
	 * 查询最新20条记录
	 */
	public ArrayList<Map<String, Object>> mensSelectLast() {
		ArrayList<Map<String, Object>> ilys = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();

		// Sorted on the start-date text, newest first, capped at 20 rows; with fewer stored, all
		// of them come back.
		Cursor cursor = db.rawQuery(
				"select * from mensRecord order by mensTime desc LIMIT 20", new String[] {});
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				int id = cursor.getInt(0);
				String mensTime1 = cursor.getString(1);
				int mensCircle = cursor.getInt(2);
				int mensDays = cursor.getInt(3);
				int age = cursor.getInt(4);
				String mensEndTime = cursor.getString(5);
				map.put("id", id);
				map.put("mensTime", mensTime1);
				map.put("mensCircle", mensCircle);
				map.put("mensDays", mensDays);
				map.put("age", age);
				map.put("mensEndTime", mensEndTime);
				ilys.add(map);
				cursor.moveToNext();
			}
		}
		cursor.close();
		db.close();
		return ilys;
	}

	/**
	 * 查询mensTime前一个数据
	 */
	public ArrayList<Map<String, Object>> mensSelectPre(String mensTime) {
		ArrayList<Map<String, Object>> ilys = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();

		// Strictly earlier: the row with the greatest start date below mensTime, so a row on
		// mensTime itself is excluded; the list holds at most one map.
		Cursor cursor = db.rawQuery(
				"select * from mensRecord where mensTime < ? order by mensTime desc LIMIT 1",
				new String[] { mensTime });
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				int id = cursor.getInt(0);
				String mensTime1 = cursor.getString(1);
				int mensCircle = cursor.getInt(2);
				int mensDays = cursor.getInt(3);
				int age = cursor.getInt(4);
				String mensEndTime = cursor.getString(5);
				map.put("id", id);
				map.put("mensTime", mensTime1);
				map.put("mensCircle", mensCircle);
				map.put("mensDays", mensDays);
				map.put("age", age);
				map.put("mensEndTime", mensEndTime);
				ilys.add(map);
				cursor.moveToNext();
			}
		}
		cursor.close();
		db.close();
		return ilys;
	}

	/**
	 * 查询mensTime当天或前一个数据
	 */
	public ArrayList<Map<String, Object>> mensSelectPreHome(String mensTime) {
		ArrayList<Map<String, Object>> ilys = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();

		// Differs from mensSelectPre only by <=, so a row starting exactly on mensTime wins over
		// any earlier one.
		Cursor cursor = db.rawQuery(
				"select * from mensRecord where mensTime <= ? order by mensTime desc LIMIT 1",
				new String[] { mensTime });
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				int id = cursor.getInt(0);
				String mensTime1 = cursor.getString(1);
				int mensCircle = cursor.getInt(2);
				int mensDays = cursor.getInt(3);
				int age = cursor.getInt(4);
				String mensEndTime = cursor.getString(5);
				map.put("id", id);
				map.put("mensTime", mensTime1);
				map.put("mensCircle", mensCircle);
				map.put("mensDays", mensDays);
				map.put("age", age);
				map.put("mensEndTime", mensEndTime);
				ilys.add(map);
				cursor.moveToNext();
			}
		}
		cursor.close();
		db.close();
		return ilys;
	}

	/**
	 * 查询mensTime当天或后一个数据
	 */
	public ArrayList<Map<String, Object>> mensSelectNext(String mensTime) {
		ArrayList<Map<String, Object>> ilys = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();

		// Ascending order with >= picks the earliest row starting on or after mensTime, at most
		// one.
		Cursor cursor = db.rawQuery(
				"select * from mensRecord where mensTime >= ? order by mensTime asc LIMIT 1",
				new String[] { mensTime });
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				int id = cursor.getInt(0);
				String mensTime1 = cursor.getString(1);
				int mensCircle = cursor.getInt(2);
				int mensDays = cursor.getInt(3);
				int age = cursor.getInt(4);
				String mensEndTime = cursor.getString(5);
				map.put("id", id);
				map.put("mensTime", mensTime1);
				map.put("mensCircle", mensCircle);
				map.put("mensDays", mensDays);
				map.put("age", age);
				map.put("mensEndTime", mensEndTime);
				ilys.add(map);
				cursor.moveToNext();
			}
		}
		cursor.close();
		db.close();
		return ilys;
	}

	/**
	 * 查询所有例假数据
	 */
	public ArrayList<Map<String, Object>> mensSelectAllData() {
		ArrayList<Map<String, Object>> ilys = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();

		// Same row mapping as mensSelectLast but with no row limit.
		Cursor cursor = db.rawQuery(
				"select * from mensRecord order by mensTime desc", new String[] {});
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				int id = cursor.getInt(0);
				String mensTime1 = cursor.getString(1);
				int mensCircle = cursor.getInt(2);
				int mensDays = cursor.getInt(3);
				int age = cursor.getInt(4);
				String mensEndTime = cursor.getString(5);
				map.put("id", id);
				map.put("mensTime", mensTime1);
				map.put("mensCircle", mensCircle);
				map.put("mensDays", mensDays);
				map.put("age", age);
				map.put("mensEndTime", mensEndTime);
				ilys.add(map);
				cursor.moveToNext();
			}
		}
		cursor.close();
		db.close();
		return ilys;
	}

	/**
	 * 查询平均天数与平均周期
	 */
	public ArrayList<Map<String, Object>> mensAvgDay() {
		ArrayList<Map<String, Object>> ilys = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();

		// An aggregate without group by yields exactly one row, so the list holds one map.
		// Example: mensDays values 4, 5 and 5 average 4.67, round gives 5.0 and getInt reads 5.
		// With no rows, avg and round both give NULL.
		Cursor cursor = db.rawQuery(
				"select round(avg(mensDays)) ,round(avg(mensCircle)) from mensRecord",
				new String[] {});
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				int avgDay = cursor.getInt(0);
				int avgCircle = cursor.getInt(1);
				map.put("avgDay", avgDay);
				map.put("avgCircle", avgCircle);
				ilys.add(map);
				cursor.moveToNext();
			}
		}
		cursor.close();
		db.close();
		return ilys;
	}

	/**
	 * 查询数据行数
	 */
	public long mensAllCount() {
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select count(*) from mensRecord", null);
		cursor.moveToFirst();
		// count(*) always yields one row, so moveToFirst succeeds here and an empty table gives 0.
		long count = cursor.getLong(0);
		cursor.close();
		db.close();
		return count;
	}

	public int mensClearAllData() {
		SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
		// A null where clause matches every row of mensRecord; eventRecord is left alone.
		int a = db.delete("mensRecord", null, null);
		db.close();
		return a;
	}

	/**
	 * 添加日历数据
	 */
	public void eventInsert(int eventYear, int eventMonth, int eventDay, int type, String content, String contentPlace) {
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
		// The date is kept in three integer columns, not one string, so event lookups match
		// numbers rather than text.
		db.execSQL("insert into eventRecord(eventYear,eventMonth,eventDay,type,content,contentPlace) values(?,?,?,?,?,?)",
				new Object[] { eventYear, eventMonth, eventDay, type, content, contentPlace });
		db.close();
	}

	/**
	 * 删除日历数据 根据年月日type 删除列表项
	 */
	public int eventDelete(int eventYear, int eventMonth, int eventDay, int type) {
		SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
		// Removes all entries on that date with that type; the ints become strings only to fill
		// the placeholders, and the return is the number of rows removed.
		int a = db.delete(
				"eventRecord",
				"eventYear=? and eventMonth=? and eventDay=? and type=?",
				new String[] { eventYear + "", eventMonth + "",
						eventDay + "", type + "" });
		db.close();
		return a;
	}

	/**
	 * 根据id 删除日历数据
	 */
	public int eventDelete(int id) {
		SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
		int a = db.delete("eventRecord", "id=?", new String[] { id + "" });
		db.close();
		return a;
	}

	/**
	 * 删除日历数据
	 */
	public void eventDelete(ArrayList<Integer> ist) {
		SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
		// Same all-or-nothing transaction as the batch overload of mensDelete, applied to
		// eventRecord ids.
		db.beginTransaction();
		try {
			for (int temp : ist) {
				db.delete("eventRecord", "id=?", new String[] { "" + temp });
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 修改日历数据
	 */
	public void eventUpdate(int eventYear, int eventMonth, int eventDay, int type, String content, String contentPlace) {
		SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
		// Rewrites the text of every entry matching date and type; date and type themselves cannot
		// change here, and nothing is inserted when no row matches.
		db.execSQL(
				"update eventRecord set content = ?,contentPlace = ? where eventYear = ? and eventMonth = ? and eventDay = ? and type = ?",
				new Object[] { content, contentPlace, eventYear, eventMonth, eventDay, type });
		db.close();
	}

	/**
	 * 查询年月日下所有数据
	 */
	public ArrayList<Map<String, Object>> eventSelect(int eventYear, int eventMonth, int eventDay) {
		ArrayList<Map<String, Object>> ilys = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();

		Cursor cursor = db
				.rawQuery(
						"select * from eventRecord where eventYear = ? and eventMonth = ? and eventDay = ? order by id desc",
						new String[] { eventYear + "", eventMonth + "", eventDay + "" });
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				// Index 0, the id, is skipped, so these maps carry no id; keys are year, month and
				// day rather than the column names.
				int eventYear1 = cursor.getInt(1);
				int eventMonth1 = cursor.getInt(2);
				int eventDay1 = cursor.getInt(3);
				int type = cursor.getInt(4);
				String content = cursor.getString(5);
				String contentPlace = cursor.getString(6);
				map.put("year", eventYear1);
				map.put("month", eventMonth1);
				map.put("day", eventDay1);
				map.put("type", type);
				map.put("content", content);
				map.put("contentPlace", contentPlace);
				ilys.add(map);
				cursor.moveToNext();
			}
		}
		cursor.close();
		db.close();
		return ilys;
	}

	/**
	 * 查询年月日 type下所有数据
	 */
	public ArrayList<Map<String, Object>> eventSelect(int eventYear, int eventMonth, int eventDay, int type) {
		ArrayList<Map<String, Object>> ilys = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();

		Cursor cursor = db
				.rawQuery(
						"select * from eventRecord where eventYear = ? and eventMonth = ? and eventDay = ? and type = ? order by id desc",
						new String[] { eventYear + "", eventMonth + "",
								eventDay + "", type + "" });
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				int eventYear1 = cursor.getInt(1);
				int eventMonth1 = cursor.getInt(2);
				int eventDay1 = cursor.getInt(3);
				int type1 = cursor.getInt(4);
				String content = cursor.getString(5);
				String contentPlace = cursor.getString(6);
				map.put("year", eventYear1);
				map.put("month", eventMonth1);
				map.put("day", eventDay1);
				map.put("type", type1);
				map.put("content", content);
				map.put("contentPlace", contentPlace);
				ilys.add(map);
				cursor.moveToNext();
			}
		}
		cursor.close();
		db.close();
		return ilys;
	}

	/**
	 * 查询所有数据
	 */
	public ArrayList<Map<String, Object>> eventSelect() {
		ArrayList<Map<String, Object>> ilys = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();

		// Every entry, latest insert first, with the same keys as the dated overloads.
		Cursor cursor = db.rawQuery(
				"select * from eventRecord order by id desc", new String[] {});
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				int eventYear1 = cursor.getInt(1);
				int eventMonth1 = cursor.getInt(2);
				int eventDay1 = cursor.getInt(3);
				int type = cursor.getInt(4);
				String content = cursor.getString(5);
				String contentPlace = cursor.getString(6);
				map.put("year", eventYear1);
				map.put("month", eventMonth1);
				map.put("day", eventDay1);
				map.put("type", type);
				map.put("content", content);
				map.put("contentPlace", contentPlace);
				ilys.add(map);
				cursor.moveToNext();
			}
		}
		cursor.close();
		db.close();
		return ilys;
	}

	/**
	 * 批量添加姨妈记录
	 */
	public void mensInsertAllData(ArrayList<MensDownData> allList) {
		SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
		// One transaction covers the whole list: if any step throws for any element, the exception
		// is printed and nothing from the list is kept.
		db.beginTransaction();
		try {
			for (MensDownData mens : allList) {
				// Each element gives a start date, a day count and the next start date; the cycle
				// length is the day difference StringUtils reports between the two dates.
				String mensTime = mens.getFLastYueJingKEY();
				//持续天数
				int ContiunationDay = mens.getYueJingComeDaysKEY();
				//下个姨妈日期
				String nextMensTime = mens.getFNextYueJingKEY();
				//周期
				int mensCircle = StringUtils.getDayFromTimeSub(nextMensTime, mensTime);
				// The end date is the day before the next start: DAY_OF_MONTH is set one lower,
				// and the default lenient Calendar turns day 0 into the last day of the previous
				// month.
				Calendar calendar  = Calendar.getInstance();
				calendar.setTime(StringUtils.toDate2(nextMensTime));
				calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
				//结束时间 下次姨妈一天前
				String endTime = StringUtils.getYyyyMmDdFromDate(calendar.getTime());
				// Age is fixed at 18 for every row inserted here, whatever the source object
				// holds.
				db.execSQL("insert into mensRecord(mensTime,mensCircle,mensDays,age,mensEndTime) values(?,?,?,?,?)",
						new Object[] { mensTime, mensCircle, ContiunationDay,
								18, endTime });
			}

			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
	}
}
