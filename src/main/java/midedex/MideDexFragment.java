/*
 * Shows a list of pharmacies as placemarks on a Yandex MapKit map, with a bottom sheet giving the
 * selected pharmacy's name, work hours and distance. The list travels from newInstance's arguments
 * through createPresenter into the presenter. presenter.load, called from onViewCreated, returns
 * it through setPharmacies, which rebuilds the placemarks and chooses the camera view. Selection
 * lives in selectedPlacemark and selectedPharmacyId, and the id survives a rebuild so the same
 * pharmacy is selected again. onCreate initializes MapKit before the view is inflated, and onStart
 * and onStop pass lifecycle events on to the map.
 */
package midedex;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.pharmacies2.PharmaciesBasePresenter;
import app.pharmacies2.PharmaciesView;
import app.util.MapBounds;
import utils.DrawableUtils;
import app.util.ViewUtils;

import moxy.MvpAppCompatFragment;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKit;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.MapObjectTapListener;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.mapkit.search.SearchFactory;
import com.yandex.mapkit.user_location.UserLocationLayer;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.List;

public class MideDexFragment extends MvpAppCompatFragment implements PharmaciesView, MapObjectTapListener {

    private MapView mapView;
    /**
     * A child collection of the map's objects, so clearing it removes only these placemarks and
     * its tap listener covers just them.
     */
    private MapObjectCollection mapObjects;
    PharmaciesBasePresenter presenter;

    private TextView addressView;
    private TextView distanceView;
    private TextView workHoursView;


    private View bottomSheetView;

    /**
     * Placemarks actually added, in input order, each carrying its PharmacyInfo as user data.
     */
    private List<PlacemarkMapObject> placemarks;
    /**
     * 0 means nothing is selected; findSelectedPharmacy ignores values of 0 or less.
     */
    private long selectedPharmacyId;
    private PlacemarkMapObject selectedPlacemark;
    private BottomSheetBehavior bottomSheetBehavior;
    private MapKit mapKit;


    /**
     * A null or empty list adds no key, though a Bundle is still set, so createPresenter then
     * reads null for the list. placemarks is created here too, and setPharmacies recreates it when
     * it is missing.
     */
    public static MideDexFragment newInstance(List<PharmacyInfo> pharmacies) {
        MideDexFragment fragment = new MideDexFragment();
        fragment.placemarks = new ArrayList<>();
        Bundle args = new Bundle();
        if (pharmacies != null && !pharmacies.isEmpty()) {
            args.putParcelableArrayList("pharmacies", new ArrayList<>(pharmacies));
        }
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View view) {
        distanceView = view.findViewById(R.id.distance);
        addressView = view.findViewById(R.id.address);
        workHoursView = view.findViewById(R.id.work_hours);

        bottomSheetView = view.findViewById(R.id.pharmacy_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        // The sheet starts hidden and appears only once a pharmacy is shown.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        mapView = view.findViewById(R.id.map_container);
        mapObjects = mapView.getMap().getMapObjects().addCollection();
        mapObjects.addTapListener(this);

    }

    // Swaps the big marker icon over to the newly selected placemark
    private void selectPlacemark(PlacemarkMapObject placemark) {
        // Does nothing without a context, for a null placemark, for the placemark already
        // selected, or when the user data is not a PharmacyInfo.
        if (getContext() != null && placemark != null && placemark != selectedPlacemark &&
                placemark.getUserData() != null && placemark.getUserData() instanceof PharmacyInfo) {

            // The previous selection goes back to the regular marker icon.
            if (selectedPlacemark != null) {
                ImageProvider icon = DrawableUtils.getDrawable(getContext(), R.drawable.ic_marker_accent);
                if (icon != null) {
                    selectedPlacemark.setIcon(icon);
                }
            }
            selectedPlacemark = placemark;
            // The id is kept so that a later setPharmacies can find the same pharmacy among the
            // new placemarks.
            selectedPharmacyId = ((PharmacyInfo) selectedPlacemark.getUserData()).getId();
            ImageProvider icon = DrawableUtils.getDrawable(getContext(), R.drawable.ic_marker_accent_big);
            if (icon != null) {
                selectedPlacemark.setIcon(icon);
            }
        }
    }


    private void enableUserLocation() {
        if (getActivity() == null) {
            return;
        }

        // Either fine or coarse location permission is enough. Without both, no user location
        // layer is added, and no permission is requested here.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ||
                androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            UserLocationLayer locationLayer = mapKit.createUserLocationLayer(mapView.getMapWindow());
            locationLayer.setVisible(true);
            locationLayer.setHeadingEnabled(true);
        }
    }


    private void showPharmacy(PharmacyInfo info) {
        // A null info leaves the previous texts in place, yet the sheet is still expanded.
        if (info != null) {
            addressView.setText(info.getName());
            // Work hours are hidden when absent, and distance is hidden when null or empty.
            ViewUtils.setVisibleIf(workHoursView, info.getWorkGraph() != null);
            workHoursView.setText(info.getWorkGraph());

            String distance = info.getDistance();
            if (distance == null || distance.isEmpty()) {
                ViewUtils.setGone(distanceView);
            } else {
                distanceView.setVisibility(View.VISIBLE);
                distanceView.setText(distance);
            }
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    @Override
    public void onStart() {
        super.onStart();
        // MapKit needs these start and stop calls to run and pause the map along with the
        // fragment.
        mapView.onStart();
        MapKitFactory.getInstance().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
        MapKitFactory.getInstance().onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because load can reach setPharmacies, which uses mapObjects and
        // the bottom sheet right away.
        bindViews(view);
        enableUserLocation();
        presenter.load();

        bottomSheetView.setOnClickListener(this::onBottomSheetClick);

    }

    public PharmaciesBasePresenter createPresenter() {
        PharmaciesBasePresenter presenter = AprilApp.getInstance().getRepository().getPharmaciesPresenter();
        // The stored list is handed over before the presenter is returned; a Bundle without the
        // key passes null.
        if (getArguments() != null) {
            presenter.onPharmaciesLoaded(
                    getArguments()
                            .getParcelableArrayList("pharmacies"));
        }
        return presenter;
    }


    public void moveCameraToSelected() {
        if (mapView != null) {
            // Moves only when the selection carries a PharmacyInfo, which moveCameraTo needs for
            // its coordinates.
            if (selectedPlacemark != null && selectedPlacemark.getUserData() != null &&
                    selectedPlacemark.getUserData() instanceof PharmacyInfo) {
                moveCameraTo(selectedPlacemark);
            }
        }
    }

    @Override
    public void setPharmacies(List<PharmacyInfo> pharmacies) {
        // The previous placemarks and selection are dropped, and the sheet is hidden, before the
        // new list is drawn.
        mapObjects.clear();

        selectedPlacemark = null;
        if (placemarks == null) {
            placemarks = new ArrayList<>();
        }
        placemarks.clear();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        for (PharmacyInfo pharmacy : pharmacies) {
            // Entries with a latitude or longitude of exactly 0 get no placemark; for example,
            // (55.75, 0) is skipped.
            if (pharmacy.getLatitude() == 0 || pharmacy.getLongitude() == 0) {
                continue;
            }
            final Point point = new Point(pharmacy.getLatitude(), pharmacy.getLongitude());
            if (mapObjects != null) {
                if (getActivity() != null) {
                    PlacemarkMapObject placemark = mapObjects.addPlacemark(point);
                    ImageProvider icon = DrawableUtils.getDrawable(getContext(), R.drawable.ic_marker_accent);
                    if (icon != null) {
                        placemark.setIcon(icon);
                    }
                    placemark.setDraggable(false);
                    placemark.setUserData(pharmacy);
                    placemarks.add(placemark);
                }
            }

        }
        PharmacyInfo selectedPharmacy;
        // Camera choice has three cases. Keep the earlier selection if its id is still present.
        // Otherwise select the only pharmacy when the input has exactly one, counted before the
        // zero-coordinate filter. Otherwise fit all placemarks.
        if ((selectedPharmacy = findSelectedPharmacy()) != null) {
            selectPharmacy(selectedPharmacy);
            moveCameraToSelected();
        } else if (pharmacies.size() == 1) {
            selectPharmacy(pharmacies.get(0));
            moveCameraToSelected();
        } else {
            // Fit all placemarks, zoomed out a little and capped at 15
            BoundingBox box = MapBounds.boundsOf(placemarks);

            // When boundsOf gives null, the camera is left where it is.
            if (box != null) {
                CameraPosition cameraPosition = mapView.getMap().cameraPosition(box);
                float zoom = cameraPosition.getZoom();
                // Multiplying by 0.9 zooms out to leave a margin. For example, a fitted zoom of 12
                // becomes 10.8, while 20 becomes 18 and is then capped to 15.
                zoom *= 0.9f;
                if (zoom > 15) {
                    zoom = 15;
                }
                cameraPosition = new CameraPosition(
                        cameraPosition.getTarget(),
                        zoom,
                        cameraPosition.getAzimuth(),
                        cameraPosition.getTilt());
                mapView.getMap().move(cameraPosition, new Animation(Animation.Type.SMOOTH, 0.5f), null);
            }
        }

    }

    /**
     * Linear scan of the placemarks for the stored id. Returns null when nothing is selected or
     * that pharmacy is no longer on the map.
     */
    public PharmacyInfo findSelectedPharmacy() {
        for (PlacemarkMapObject placemark : placemarks) {
            if (selectedPharmacyId > 0
                    && placemark.getUserData() != null
                    && placemark.getUserData() instanceof PharmacyInfo
                    && ((PharmacyInfo) placemark.getUserData()).getId() == selectedPharmacyId) {
                return (PharmacyInfo) placemark.getUserData();
            }
        }
        return null;
    }

    public void selectPharmacy(PharmacyInfo selectedPharmacy) {
        // The sheet is filled before the placemark lookup, so it shows even when no placemark
        // matches. The first placemark with the same id is the one highlighted.
        showPharmacy(selectedPharmacy);
        if (mapView != null) {
            for(PlacemarkMapObject placemark : placemarks) {
                if (placemark.getUserData() != null
                        && placemark.getUserData() instanceof PharmacyInfo
                        && ((PharmacyInfo) placemark.getUserData()).getId() == selectedPharmacy.getId()) {
                    selectPlacemark(placemark);
                    break;
                }
            }
        }
    }

    public void moveCameraTo(PlacemarkMapObject placemark) {
        if (placemark != null) {
            PharmacyInfo info = null;
            if (placemark.getUserData() instanceof PharmacyInfo) {
                info = (PharmacyInfo) placemark.getUserData();
            }
            if (info != null) {
                // Centres on the pharmacy at zoom 15 with no rotation or tilt, animated smoothly
                // over half a second.
                mapView.getMap().move(
                        new CameraPosition(new Point(info.getLatitude(),
                                info.getLongitude()),
                                15,
                                0,
                                0),
                        new Animation(Animation.Type.SMOOTH, 0.5F),
                        null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // MapKit has to be initialized before the map view is created
        if (getActivity() != null) {
            // When getActivity() is null nothing is initialized and mapKit stays null.
            MapKitFactory.initialize(getActivity());
            SearchFactory.initialize(getActivity());
            // enableUserLocation later uses mapKit to create the location layer.
            mapKit = MapKitFactory.getInstance();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pharmacies_map, container, false);
    }

    @Override
    public boolean onMapObjectTap(MapObject mapObject, Point point) {
        // User data is cast straight to PharmacyInfo. Returning false means the tap is not
        // reported as handled.
        selectPharmacy((PharmacyInfo) mapObject.getUserData());
        moveCameraToSelected();
        return false;
    }


    private void onBottomSheetClick(View v) {
        // Tapping the sheet recentres the map on the selected pharmacy.
        moveCameraToSelected();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Adds nothing beyond the superclass call.
        super.onActivityCreated(savedInstanceState);
    }
}
