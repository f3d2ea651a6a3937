/*
 * Shows an author screen with a toolbar back arrow, gift purchases, contact, share and payment
 * links. On creation it picks one of two billing objects inherited from BaseActivity by
 * GlobalFunctionStatic.IsForRU(). In the RU branch the billing object is reconnected and the RU
 * pay row is shown; otherwise that row is hidden. The three gift prices are then filled from the
 * chosen object. Each click handler receives the tapped view and branches on its id, and the
 * purchase handler re-checks the same flag, so a purchase goes to the object that supplied the
 * prices while the flag is unchanged.
 */
package ru.quavera.decoyungulates;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import ru.quavera.decoyungulates.base_util.BaseActivity;
import ru.mivitro.ivlib.GlobalFunctionStatic;
import ru.mivitro.ivlib.databinding.ActivityAuthorBinding;

public class AuthorActivity extends BaseActivity {

    private ActivityAuthorBinding root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        root = ActivityAuthorBinding.inflate(getLayoutInflater());
        setContentView(root.getRoot());
        setSupportActionBar(root.toolbar);
        // getSupportActionBar() is read only after setSupportActionBar has installed the toolbar,
        // which is why these calls come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        root.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );

        // reconnect runs before the price lookups and receives this screen's deep-link scheme
        // string.
        if(GlobalFunctionStatic.IsForRU()){
            billingRuInstance.reconnect(getString(R.string.deep_link_scheme_autor));
            root.idContentAuthor.llPayRu.setVisibility(View.VISIBLE);

            root.idContentAuthor.tvPrice1.setText(billingRuInstance.getPrice("ru.quavera.decoyungulates.gift"));
            root.idContentAuthor.tvPrice2.setText(billingRuInstance.getPrice("ru.quavera.decoyungulates.gift_2x"));
            root.idContentAuthor.tvPrice4.setText(billingRuInstance.getPrice("ru.quavera.decoyungulates.gift_4x"));

        }
        else{
            root.idContentAuthor.llPayRu.setVisibility(View.GONE);

            root.idContentAuthor.tvPrice1.setText(groupBillingClass.getPrice("ru.quavera.decoyungulates.gift"));
            root.idContentAuthor.tvPrice2.setText(groupBillingClass.getPrice("ru.quavera.decoyungulates.gift_2x"));
            root.idContentAuthor.tvPrice4.setText(groupBillingClass.getPrice("ru.quavera.decoyungulates.gift_4x"));
        }


    }



    /**
     * Maps each gift button to its product id (gift, gift_2x, gift_4x), the same ids priced in
     * onCreate, and starts the purchase through the billing object the flag selects.
     */
    public void btGiftClick(View v) {
        switch (v.getId()) {

            case R.id.mybt_gift1:
                if(GlobalFunctionStatic.IsForRU()) billingRuInstance.purchase("ru.quavera.decoyungulates.gift");
                else groupBillingClass.purchase("ru.quavera.decoyungulates.gift");

                break;

            case R.id.mybt_gift2:
                if(GlobalFunctionStatic.IsForRU()) billingRuInstance.purchase("ru.quavera.decoyungulates.gift_2x");
                else groupBillingClass.purchase("ru.quavera.decoyungulates.gift_2x");

                break;

            case R.id.mybt_gift4:
                if(GlobalFunctionStatic.IsForRU()) billingRuInstance.purchase("ru.quavera.decoyungulates.gift_4x");
                else groupBillingClass.purchase("ru.quavera.decoyungulates.gift_4x");
                break;

            default:
                // Any other view id throws, so only the three gift buttons may route clicks here.
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the screen, matching the toolbar navigation listener set in
        // onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void ClickSendMessage(View v) {
        // The app name is passed as both text arguments of the email helper.
        GlobalFunctionStatic.SendMessageToEmail(this, getString(R.string.app_name),getString(R.string.app_name));
    }

    public void ClickLink(View v) {
        // Ids not listed fall through with no action, unlike btGiftClick, which throws.
        switch (v.getId()) {

            case R.id.iv_vk:
                GlobalFunctionStatic.Link(this, getString(R.string.added_text_vk));
            break;


            case R.id.iv_tg:
                GlobalFunctionStatic.Link(this, getString(R.string.added_text_telegram));
            break;

            case R.id.iv_site:
                GlobalFunctionStatic.Link(this, getString(R.string.added_text_site));
            break;

            case R.id.iv_share: {
                // The share text ends in a store page address built from getPackageName(): a
                // RuStore page when the flag is set, otherwise a Google Play details page.
                String shared_text = getString(R.string.added_app) + " " + getString(R.string.app_name) + " " + getString(R.string.added_download) + " "
                        + (GlobalFunctionStatic.IsForRU() ? "https://apps.rustore.ru/app/" + getPackageName() : "https://play.google.com/store/apps/details?id=" + getPackageName() );

                GlobalFunctionStatic.SendMessage(this, shared_text);
            }
            break;
        }
    }


    public void ClickPay(View v) {
        // Opens the link string for the tapped payment icon; other ids do nothing.
        switch (v.getId()) {

            case R.id.iv_paypal:
                GlobalFunctionStatic.Link(this, getString(R.string.added_text_paypal));
                break;

            case R.id.iv_money:
                GlobalFunctionStatic.Link(this, getString(R.string.added_text_money));
                break;

        }
    }
}
