// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the place nearest a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * The address detail here holds only city and district, whereas the SDK's address component also
 * carries province and street.
 */
public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String city;
        public String district;
    }

    private final LatLng location;
    private final String sematicDescription;
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(LatLng location, String name, String city, String district) {
        this.location = location;
        sematicDescription = name;
        addressDetail.city = city;
        addressDetail.district = district;
        if (name == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public LatLng getLocation() {
        return location;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
