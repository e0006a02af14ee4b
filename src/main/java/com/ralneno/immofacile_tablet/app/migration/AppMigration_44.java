/*
 * Hands existing PDFs and prospect actions to the last account. Each PdfEntity gets that owner,
 * its local file is moved into the owner's PDF folder, and every prospect_action row gets its
 * owner column set. With no last account, both tables are emptied instead. In either case, the old
 * account-independent PDF folder under the files dir is then deleted. Finally, every account gets
 * a sync init and a profile request whose body goes to AccountHelper.InitProfile.
 */
package com.ralneno.immofacile_tablet.app.migration;

import android.accounts.Account;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.database.pdf.PdfDatabase;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.Divers;
import com.google.common.io.Files;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import retrofit2.Response;

@Instrumented
public class AppMigration_44 {
    /**
     * Assigns the last account as owner of all PdfEntities and prospect actions and moves
     * the local pdf files to its folder. Without last account, PdfEntities and prospect
     * actions are erased.
     */
    public static void perform() {
        AccountHelper accountHelper = new AccountHelper();
        Account lastAccount = accountHelper.getLastAccount();

        // Reused first for each source PDF file and later for the old PDF folder.
        File file;
        if (lastAccount != null) {
            List<PdfEntity> entitiesList = new Select().from(PdfEntity.class).queryList();
            for (PdfEntity pdfEntity : entitiesList) {
                // Move the local file to the owner's pdf folder
                if (pdfEntity.getUriLocal() != null) {
                    Uri fileUri = pdfEntity.getUriLocal();
                    // The target keeps the file's name, taken from the URI's last path segment,
                    // inside the last account's PDF folder.
                    File targetFile = new File(Global.getPdfFolder(lastAccount.name), fileUri.getLastPathSegment());
                    file = new File(fileUri.getPath());
                    try {
                        Files.move(file, targetFile);
                        pdfEntity.setUriLocal(Uri.fromFile(targetFile));
                    } catch (IOException ex) {
                        com.ralneno.immofacile_tablet.util.Error.report(ex);
                    }
                }
                pdfEntity.setOwner(lastAccount.name);
                pdfEntity.update();
            }

            // Assign owner to all prospect actions
            DatabaseWrapper db = FlowManager.getDatabase(ProspectDatabase.class).getWritableDatabase();
            // sqlEscapeString wraps the name in single quotes and doubles any inner quote; for
            // example, a'b becomes 'a''b'.
            String sql = "UPDATE prospect_action SET owner=" + DatabaseUtils.sqlEscapeString(lastAccount.name);
            // When the wrapper is an SQLiteDatabase, the statement runs through
            // SQLiteInstrumentation; otherwise it runs through the wrapper's own execSQL. The same
            // choice is repeated for each raw statement below.
            if((Object) db instanceof SQLiteDatabase){
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }else {
                db.execSQL(sql);
            }
        } else {
            // No last account configured, should erase everything
            DatabaseWrapper db = FlowManager.getDatabase(ProspectDatabase.class).getWritableDatabase();
            if((Object) db instanceof SQLiteDatabase){
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DELETE FROM prospect_action");
            }else {
                db.execSQL("DELETE FROM prospect_action");
            }
            // Both tables are emptied with raw DELETE statements, without loading any rows.
            db = FlowManager.getDatabase(PdfDatabase.class).getWritableDatabase();
            if((Object) db instanceof SQLiteDatabase){
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DELETE FROM pdf_entity");
            }else {
                db.execSQL("DELETE FROM pdf_entity");
            }
        }

        // Delete the old account independent folder
        file = new File(MyApplication.getContext().getFilesDir(), "PDF");
        // Runs in both branches, after any file moves above have been attempted.
        Divers.deleteDirectory(file);

        // Load all other profiles and notify all the accounts
        for (Account account : accountHelper.getAccounts()) {
            SyncHelper.initSyncIfNeeded(account);
            // For each account, the profile body is mapped out of the Retrofit Response and handed
            // to an InitProfile observer built for that account.
            RetrofitAPI.get().withOwner(account.name).shouldBeNotified(false).getUserApi().profile()
                    .map(Response::body)
                    .subscribe(new AccountHelper.InitProfile(account));
        }
    }
}
