package com.brinenor.aenterprise.will;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.ui.testament.AddParticipantActivity;
import com.brinenor.aenterprise.ui.testament.CheckPatricipantActivity;
import com.brinenor.aenterprise.ui.testament.SelectParticipantActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40 relatives and the family table: add, edit, delete, and the table's picture. */
public class RelativesTest extends WillFlow {

    @Test
    public void relativesAreAddedEditedDeletedAndTabled() throws Exception {
        final Activity detail = startOwnWill();
        loaded(detail);
        detail.findViewById(R.id.rel_add_participant).performClick();
        Intent selectIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectParticipantActivity.class.getName(), selectIntent.getComponent().getClassName());
        final Activity select = follow(selectIntent);
        final RecyclerView tables = select.findViewById(R.id.recyleview);
        waitFor(() -> tables.getAdapter().getItemCount() == 1);

        // Add: the name is required.
        laidOut(tables).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_participant).performClick();
        Intent addIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(AddParticipantActivity.class.getName(), addIntent.getComponent().getClassName());
        final Activity add = follow(addIntent);
        add.findViewById(R.id.sure).performClick();
        waitFor(() -> "请填写姓名".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.tv_username)).setText("王五");
        ((EditText) add.findViewById(R.id.ed_workunits)).setText("儿子");
        add.findViewById(R.id.sure).performClick();
        waitFor(add::isFinishing);
        shadowOf(select).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        waitFor(() -> personRows(tables) == 1);

        // Edit: the form is filled from the server, and a changed name is stored.
        final int before = copies();
        openPerson(tables);
        Intent editIntent = shadowOf(select).getNextStartedActivity();
        final Activity edit = follow(editIntent);
        final EditText name = edit.findViewById(R.id.tv_username);
        waitFor(() -> "王五".equals(name.getText().toString()));
        // The card pictures are downloaded again so that a change can send them back.
        waitFor(() -> copies() == before + 2);
        name.setText("王小五");
        edit.findViewById(R.id.btn_modify).performClick();
        waitFor(edit::isFinishing);
        shadowOf(select).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        waitFor(() -> personRows(tables) == 1);

        // The table's picture lists the relative.
        laidOut(tables).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download_participant).performClick();
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent table = shadowOf(select).getNextStartedActivity();
        assertEquals(CheckPatricipantActivity.class.getName(), table.getComponent().getClassName());
        String picture = table.getStringArrayListExtra("strings").get(0);
        assertTrue(picture.startsWith("http://127.0.0.1:"));
        follow(table);

        // Delete.
        openPerson(tables);
        Intent deleteIntent = shadowOf(select).getNextStartedActivity();
        final Activity delete = follow(deleteIntent);
        waitFor(() -> "王小五".equals(((EditText) delete.findViewById(R.id.tv_username)).getText().toString()));
        delete.findViewById(R.id.btn_delete).performClick();
        waitFor(delete::isFinishing);
        shadowOf(select).receiveResult(deleteIntent, shadowOf(delete).getResultCode(), null);
        waitFor(() -> personRows(tables) == 0);
        assertNull(shadowOf(select).getNextStartedActivity());

        // Opened again once the server no longer holds the relative: the form closes instead of
        // standing empty, to be saved over the record.
        final Activity gone = follow(deleteIntent);
        waitFor(gone::isFinishing);
    }

    private static int copies() {
        String[] files = new java.io.File(SeverConfig.CAPTURE_PATH).list();
        return files == null ? 0 : files.length;
    }

    private static void openPerson(RecyclerView tables) {
        RecyclerView persons = laidOut(tables).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyleview_item);
        laidOut(persons).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.releateritem).performClick();
    }

    private static int personRows(RecyclerView tables) {
        if (tables.getAdapter().getItemCount() != 1) {
            return -1;
        }
        RecyclerView persons = laidOut(tables).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyleview_item);
        return persons.getAdapter() == null ? -1 : persons.getAdapter().getItemCount();
    }
}
