/*
 * Declares the three objects the application reads from its dependency graph: the Picasso
 * instance, the API service and user preferences.
 */
package ir.lorvira.driver.application;

import core.data.remote.api.ApiService;
import ir.lorvira.driver.Login.UserPreferences;
import com.squareup.picasso.Picasso;

public interface AppComponent {
    Picasso getRepository();

    ApiService getApiService();

    UserPreferences getLoginManager();
}
