/*
 * Static helpers that save or update, and delete, a LocalMatterDB row through the application-wide
 * BaseApplication.dbManager. A DbException is printed and swallowed, so callers get no signal when
 * the database call fails.
 */
package com.brinenor.aenterprise.ui.forensics;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.bean.LocalMatterDB;

import org.xutils.ex.DbException;

public class SaveMoudleInfo {

    public static void SaveMoudle(LocalMatterDB localMatterDB){
        try {
            BaseApplication.dbManager.saveOrUpdate(localMatterDB);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteMoudleInfoDB(LocalMatterDB localMatterDB){
        try {
            BaseApplication.dbManager.delete(localMatterDB);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
