/*
 * Opens the SQLite file loveSpace.db for DbUtil, creating its two tables the first time the file
 * is made.
 */
package com.cydabex.space.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 基础sqlite3 处理
 * 
 * 大致分为mensRecord 与eventRecord表
 */
public class MyDBHelper extends SQLiteOpenHelper {

	private static final int version = 1; // 数据库版本

	public MyDBHelper(Context context) {
		super(context, "loveSpace.db", null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here fixes the positional cursor indexes DbUtil reads.
		String sql1 = "create table mensRecord (id integer primary key autoincrement, mensTime varchar(20), mensCircle integer, mensDays integer, age integer,mensEndTime varchar(20))";
		// 建表
		db.execSQL(sql1);
		String sql2 = "create table eventRecord (id integer primary key autoincrement, eventYear integer, eventMonth integer, eventDay integer, type integer,content varchar(20),contentPlace varchar(20))";
		// 建表
		db.execSQL(sql2);
	}

	/**
	 * Empty at version 1: raising version without code here leaves existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
