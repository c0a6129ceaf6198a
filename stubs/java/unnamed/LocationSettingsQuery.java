/*
 * Stand-in for Play services' LocationSettingsRequest: the location requests whose settings the
 * stand-in LocationSettingsClient checks.
 */
package unnamed;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

public class LocationSettingsQuery {
    public final List<LocationRequest> requests;

    public LocationSettingsQuery(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public static class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        public LocationSettingsQuery build() {
            return new LocationSettingsQuery(requests);
        }
    }
}
