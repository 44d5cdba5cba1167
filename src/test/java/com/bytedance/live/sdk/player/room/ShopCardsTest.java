/*
 * Builds product lists in the room file's shop menu and opens the menu dialog on them. One test
 * checks the product count and the search dialog's matches by title text and by product number.
 * The other checks that a product marked as floating is listed first under its own number, on both
 * a first and a second opening.
 */
package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.dialog.MenuMultiPageDialog;
import com.bytedance.live.sdk.player.dialog.ShoppingCardSearchDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shop menu page: its products from the room data, and the search over them. */
@RunWith(RobolectricTestRunner.class)
public class ShopCardsTest extends RoomTestBase {

    @Test
    public void theShopPageCountsItsProductsAndSearchFindsThemByTitleOrNumber() throws Exception {
        StringBuilder products = new StringBuilder();
        for (String title : new String[]{"Mug", "Cup", "Teapot", "Tray", "Spoon"}) {
            // Each entry takes its Id from the builder's length at that point, so Ids are distinct
            // and grow. Entries after the first are comma-separated.
            products.append(products.length() == 0 ? "" : ",").append("{\"Id\":").append(products.length() + 1).append(",\"Title\":\"").append(title)
                    .append("\",\"Highlight\":\"\",\"Remark\":\"\",\"Strikethrough\":\"\",\"RedirectImage\":\"\",\"RedirectUrl\":\"\",\"IntroduceImage\":\"\",\"DirectUrl\":\"\"}");
        }
        join("\"Menus\":{\"Menus\":[{\"Index\":3,\"Type\":2,\"Name\":\"Shop\"}],\"ProductV2\":{\"3\":{\"Product\":[" + products + "]}}}");
        new MenuMultiPageDialog(activity, 2).show();
        View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The page builds its content after showing, so the search bar may be absent at first;
        // both the lookup and isShown are polled.
        await(() -> page.findViewById(R.id.search_linear_layout) != null && page.findViewById(R.id.search_linear_layout).isShown());
        assertTrue(((TextView) page.findViewById(R.id.overall_count)).getText().toString().contains("5"));

        page.findViewById(R.id.search_linear_layout).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        assertTrue(search instanceof ShoppingCardSearchDialog);
        EditText query = search.findViewById(R.id.shopping_searchview);
        RecyclerView results = search.findViewById(R.id.shopping_card_recyclerview);
        query.setText("T");
        // Of the five titles, only Teapot and Tray contain a t.
        assertEquals(2, results.getAdapter().getItemCount());
        query.setText("5");
        // "5" is in no title, so its one hit comes from the product number.
        assertEquals(1, results.getAdapter().getItemCount());
        query.setText("Fork");
        assertEquals(0, results.getAdapter().getItemCount());
        // With no hits, the empty-state view shows.
        assertTrue(search.findViewById(R.id.no_searched_goods).isShown());
    }

    @Test
    public void theShopOpenedAgainKeepsTheNumberOfTheProductOnShow() throws Exception {
        StringBuilder products = new StringBuilder();
        for (String title : new String[]{"Mug", "Cup", "Tray"}) {
            // Only Tray, the third product, gets FloatingStatus true.
            products.append(products.length() == 0 ? "" : ",").append("{\"Id\":").append(products.length() + 1).append(",\"Title\":\"").append(title)
                    .append("\",\"FloatingStatus\":").append(title.equals("Tray")).append(",\"Highlight\":\"\",\"Remark\":\"\",\"Strikethrough\":\"\",\"RedirectImage\":\"\",\"RedirectUrl\":\"\",\"IntroduceImage\":\"\",\"DirectUrl\":\"\"}");
        }
        join("\"Menus\":{\"Menus\":[{\"Index\":3,\"Type\":2,\"Name\":\"Shop\"}],\"ProductV2\":{\"3\":{\"Product\":[" + products + "]}}}");
        // Each round makes a new dialog, so the second opening checks that the first one's
        // ordering left the numbering alone.
        for (int opened = 0; opened < 2; opened++) {
            Dialog shop = new MenuMultiPageDialog(activity, 2);
            shop.show();
            View page = shop.getWindow().getDecorView();
            // Cards are laid out after showing, so the await waits for at least one child.
            await(() -> page.findViewById(R.id.recycler_view) != null && ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildCount() > 0);
            RecyclerView cards = page.findViewById(R.id.recycler_view);
            // the product on show comes first, under its own number
            assertEquals("3", ((TextView) cards.getChildAt(0).findViewById(R.id.index)).getText().toString());
            shop.dismiss();
        }
    }
}
