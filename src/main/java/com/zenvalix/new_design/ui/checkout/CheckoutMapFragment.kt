/*
 * Shows a map of pickup points and lets the user pick one for the current shipment. The start
 * position comes from geocoding the shipment's pickup address in requestLoaction, or else from a
 * one-shot network fix sent through locationListener. Both setUserLocation and the map-ready
 * callback read lastLocation and initialZoomPostion, so whichever of the map or the fix arrives
 * second does the centring. loadPoints fetches points around a centre and adds them as markers
 * tagged with their InpostPoint, and it runs again 500 ms after the last camera move. Tapping a
 * marker fills the bottom panel, and the select button passes that point to setPoint.
 */
package com.zenvalix.new_design.ui.checkout

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.model.azaApi.checkout.DeliveryItem
import com.zenvalix.model.azaApi.checkout.PickupPoint
import com.zenvalix.model.azaApi.orlenApi.LocationWithAllData
import com.zenvalix.model.inpostApi.InpostPoint
import com.zenvalix.model.inpostApi.InpostResponse
import com.zenvalix.repository.AddressRepository
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError
import com.zenvalix.services.dpd.DpdApiConnection
import com.zenvalix.services.inpost.InPostApiConnection
import com.zenvalix.services.pocztapolska.PocztaApiConnection
import com.zenvalix.util.helpers.PriceHelper
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.textview.TextViewB2b
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

/**
 * Map screen for choosing a pickup point. The point source depends on pointType and then on the
 * selectedShipment flags, and the chosen point is written back to the shared CheckoutViewModel.
 */
class CheckoutMapFragment : ToolbarChildFragment() {
    /**
     * Set in the getMapAsync callback and null until the map is ready, so every use goes through
     * ?. and any call made earlier is skipped.
     */
    private var googleMap: GoogleMap? = null
    private var toolbarTitle: String? = null
    /**
     * Centre for the first zoom-15 view: the geocoded pickup address when requestLoaction finds
     * one, otherwise the first device fix given to setUserLocation. The orlen observer checks it
     * to decide whether it can load yet.
     */
    private var initialZoomPostion: LatLng? = null
    private var locationManager: LocationManager? = null

    /**
     * Latest device fix. getMapAsync reads it to centre a map that became ready after the fix, and
     * addUserLocationMarker feeds it to the map's location layer.
     */
    private var lastLocation: Location? = null
    /**
     * Point behind the last tapped marker; the select button does nothing while this is null.
     */
    private var selectedInpostPoint: InpostPoint? = null
    private var selectPointContainer: LinearLayout? = null
    private var loader: ProgressBar? = null
    /**
     * Debounces camera moves. It is built with no looper argument, so it posts to the looper of
     * the thread that creates the fragment.
     */
    private var handler = Handler()
    /**
     * Null when the fragment was not built through newInstance, which sends loadPoints straight to
     * the selectedShipment flags.
     */
    private var pointType: Int? = null
    /**
     * Forwarded to the pointType 1 request and added as an isCOD=1 query to the URL-based sources.
     */
    private var isCod: Boolean = false
    /**
     * Supplies the source flags, the price, mapUrl and the pickup address. setPoint changes this
     * same object before handing it to viewModel.
     */
    private var selectedShipment: DeliveryItem? = null
    private var orlenPoints: List<LocationWithAllData>? = null
    private val addressRepo: AddressRepository by inject()
    private val environmentHelper: EnvironmentHelper by inject()
    /**
     * Read only by the isUpsPoint branch of loadPoints, with its dashes removed.
     */
    private var postCode = ""

    /**
     * Scoped to the activity, so the chosen shipment and the orlen points response are shared with
     * anything else in that activity that uses CheckoutViewModel.
     */
    private val viewModel: CheckoutViewModel by activityViewModel()

    companion object {
        @JvmStatic
        fun newInstance(title: String, pointType: Int, selectedShipment: DeliveryItem, isCod: Boolean, postCode: String = "") =
            CheckoutMapFragment().apply {
                // Configuration goes into plain fields on the new instance, not into an arguments
                // Bundle.
                this.toolbarTitle = title
                this.pointType = pointType
                this.isCod = isCod
                this.selectedShipment = selectedShipment
                this.postCode = postCode
            }
    }


    /**
     * Wires the map callbacks and the panel, then asks for both location permissions with request
     * code 0, which onRequestPermissionsResult checks for.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_checkout_map, container, false)
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).also { mapFragment ->
            if (selectedShipment?.isOrlen == true) {
                // Registered only for isOrlen shipments. When the response arrives and a start
                // position is already known, it recentres and loads. If no position is known yet,
                // loading waits until requestLoaction or the location listener supplies one.
                viewModel.orlenPointsResponse.observe(viewLifecycleOwner) {
                    orlenPoints = it?.locationWithAllDataList
                    initialZoomPostion?.let { zoom ->
                        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(zoom, 15f))
                        loadPoints(zoom)
                    }
                }
            }

            mapFragment.getMapAsync { googleMap ->
                this.googleMap = googleMap
                if (hasLocationPermission()) {
                    googleMap.isMyLocationEnabled = true
                }
                // A fix that arrived before the map is applied now. Otherwise the camera shows a
                // wide fallback view at zoom 5.7 until a location comes in.
                lastLocation?.let { loc ->
                    setUserLocation(loc)
                } ?: googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(51.974002, 19.040000), 5.7f))

                this.googleMap?.setOnMarkerClickListener { m ->
                    m.position?.let {
                        this.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(it))
                    }
                    // loadPoints tags every point marker with its InpostPoint, and this cast
                    // depends on that.
                    val tag = m.tag as InpostPoint
                    selectPointContainer?.findViewById<TextViewB2b>(R.id.openingHours)?.text = tag.opening_hours
                    selectPointContainer?.findViewById<TextViewB2b>(R.id.name)?.text = tag.name
                    selectPointContainer?.findViewById<TextViewB2b>(R.id.address)?.text = tag.getFullAddressText()
                    // The price is the shipment's own price, or 0.0 when it is absent, so every
                    // point shows the same price.
                    selectPointContainer?.findViewById<TextViewB2b>(R.id.price)?.text = PriceHelper.getPriceText(selectedShipment?.price ?: 0.0)

                    selectedInpostPoint = tag

                    selectPointContainer?.visibility = View.VISIBLE
                    // Returning true consumes the click, so the map skips its default marker
                    // handling (info window and its own camera move). The camera is moved above
                    // instead.
                    return@setOnMarkerClickListener true
                }

                this.googleMap?.setOnCameraMoveListener {
                    // Each move event cancels the pending load and schedules a new one, so a
                    // continuous pan leads to one loadPoints call, 500 ms after the last move
                    // event, at the centre of the visible region.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        val center = this.googleMap?.projection?.visibleRegion?.latLngBounds?.center
                        loadPoints(center!!)
                    }, 500)
                }
            }
        }

        selectPointContainer = view.findViewById(R.id.selectPointContainer)
        loader = view.findViewById(R.id.loader)

        val selectedBtn = view.findViewById<ButtonB2b>(R.id.selectedBtn)
        // Nothing is saved until a marker has been tapped.
        selectedBtn.setOnClickListener {
            selectedInpostPoint?.let {
                setPoint(it.getPickupPoint())
            }
        }

        locationManager = this.context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val permissions = mutableListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).toTypedArray()
        // This runs on every view creation, so the permission request repeats each time the view
        // is rebuilt.
        ActivityCompat.requestPermissions((activity as AppCompatActivity), permissions, 0)

        return view
    }

    /**
     * The if-else chain picks exactly one source. Each source adds markers on top of the ones
     * already on the map. Requests are bound to the lifecycle, and their onFailure handlers are
     * empty, so a failed load leaves the map as it was.
     */
    fun loadPoints(location: LatLng?) {
        // pointType values 0 and 1 are checked before the selectedShipment flags and win over them.
        if (pointType == 0) {
            // This branch and pointType 1 dereference location, so they need real coordinates.
            InPostApiConnection(environmentHelper).getPoints(location!!.latitude, location.longitude)
                    .bindToLifeCycle()
                    .subscribeWith(object : AzaApiCallback<InpostResponse>() {
                        override fun onResult(data: InpostResponse) {
                            lastLocation?.let {
                                addUserLocationMarker(it)
                            }
                            // Names containing "POP" are dropped. Points with a null name are
                            // dropped too, because the elvis yields true. For example, items named
                            // "A1", "POP-2" and null leave only "A1".
                            val posts: List<InpostPoint>? = data.items?.filterNot { it.name?.contains("POP") ?: true }
                            posts?.forEach { p ->
                                googleMap?.addMarker(
                                    MarkerOptions()
                                        .position(LatLng(p.location?.latitude ?: 0.0, p.location?.longitude ?: 0.0))
                                        .icon(BitmapDescriptorFactory.fromResource(p._type.resId))
                                )?.tag = p
                            }
                        }

                        override fun onFailure(error: AzaApiError) {}
                    })
        } else if (pointType == 1) {
            PocztaApiConnection(environmentHelper).getPocztaPolskaPoints(location!!.latitude, location.longitude, isCod)
                .map {
                    // If any level of the response is null, the result is an empty list, so
                    // nothing is drawn.
                    return@map it.postPoints?.postPoint?.map { it.toPoint() } ?: listOf()
                }
                    .bindToLifeCycle()
                    .subscribeWith(object : AzaApiCallback<List<InpostPoint>>() {
                        override fun onResult(data: List<InpostPoint>) {
                            lastLocation?.let {
                                addUserLocationMarker(it)
                            }
                            data.forEach { p ->
                                googleMap?.addMarker(
                                    MarkerOptions()
                                        .position(LatLng(p.location?.latitude ?: 0.0, p.location?.longitude ?: 0.0))
                                        .icon(BitmapDescriptorFactory.fromResource(p._type.resId))
                                )?.tag = p
                            }
                        }

                        override fun onFailure(error: AzaApiError) {}
                    })

        } else if (selectedShipment?.isUpsPoint == true) {
            // Example: postCode "12-345" with mapUrl "m" gives "m/12345", or "m/12345?isCOD=1"
            // when isCod is set. This source ignores location, which is why requestLoaction can
            // call loadPoints(null) for it.
            val pc = postCode.replace("-", "")
            val mapUrl = if (selectedShipment?.mapUrl != null) {
                "${selectedShipment?.mapUrl}/$pc"
            } else {
                "https://shop.example/ups/search/$pc"
            }.let {
                if (isCod) {
                    "$it?isCOD=1"
                } else {
                    it
                }
            }
            PocztaApiConnection(environmentHelper).getUpsPoints(mapUrl)
                    .map {
                        return@map it.postPoints?.map { it.toPoint() } ?: listOf()
                    }
                    .bindToLifeCycle()
                    .subscribeWith(object : AzaApiCallback<List<InpostPoint>>() {
                        override fun onResult(data: List<InpostPoint>) {
                            lastLocation?.let {
                                addUserLocationMarker(it)
                            }
                            data.forEach { p ->
                                googleMap?.addMarker(
                                    MarkerOptions()
                                        .position(LatLng(p.location?.latitude ?: 0.0, p.location?.longitude ?: 0.0))
                                        .icon(BitmapDescriptorFactory.fromResource(p._type.resId))
                                )?.tag = p
                            }
                        }

                        override fun onFailure(error: AzaApiError) {}
                    })
        } else if (selectedShipment?.isDpdPoint == true) {
            DpdApiConnection().getDPDPoints(location!!)
                    .map {
                        // Only entries whose country is "POL" become points.
                        return@map it.items?.items?.filter { it.country == "POL" }?.map { it.toPoint() } ?: listOf()
                    }
                    .bindToLifeCycle()
                    .subscribeWith(object : AzaApiCallback<List<InpostPoint>>() {
                        override fun onResult(data: List<InpostPoint>) {
                            lastLocation?.let {
                                addUserLocationMarker(it)
                            }
                            data.forEach { p ->
                                googleMap?.addMarker(
                                    MarkerOptions()
                                        .position(LatLng(p.location?.latitude ?: 0.0, p.location?.longitude ?: 0.0))
                                        .icon(BitmapDescriptorFactory.fromResource(p._type.resId))
                                )?.tag = p
                            }
                        }

                        override fun onFailure(error: AzaApiError) {}
                    })
        } else if (selectedShipment?.isOrlen == true) {
            val mapUrl = selectedShipment?.mapUrl ?: "https://api.orlenpaczka.pl/WebServicePwRProd/WebServicePwR.asmx/GiveMeAllLocationWithAllDataWithZipCode"
            val fullUrl = if (isCod) {
                "$mapUrl?isCOD=1"
            } else {
                mapUrl
            }

            // This reads the response already held by viewModel and makes no new request. If
            // nothing has arrived yet, nothing is drawn, and the observer in onCreateView calls
            // loadPoints again once data arrives.
            viewModel.orlenPointsResponse.value?.let { data ->
                lastLocation?.let {
                    addUserLocationMarker(it)
                }
                // Every location is converted, and only points less than 2 km from the given
                // centre are kept.
                data.locationWithAllDataList
                    ?.map {
                        it.toPoint()
                    }
                    ?.filter { location?.isWithin2Km(it)!! }
                    ?.forEach { p ->
                        googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(p.location?.latitude ?: 0.0, p.location?.longitude ?: 0.0))
                                .icon(BitmapDescriptorFactory.fromResource(p._type.resId))
                        )?.tag = p
                    }
            }
        }
    }

    // True when the point lies less than 2 km away
    private fun LatLng.isWithin2Km(point: InpostPoint): Boolean {
        // A point missing either coordinate counts as out of range.
        if (point.location?.latitude != null && point.location?.longitude != null) {
            val R = 6371000 // Earth's mean radius in meters
            val lat1 = Math.toRadians(latitude)
            val lat2 = Math.toRadians(point.location?.latitude ?: 0.0)
            val lat2_minus_lat1 = Math.toRadians((point.location?.latitude ?: 0.0) - latitude)
            val latng2_minus_latng1 = Math.toRadians((point.location?.longitude ?: 0.0) - longitude)
            // Haversine: a = sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlon/2), then c = 2·atan2(√a,
            // √(1−a)) is the central angle in radians.
            val a =
                sin(lat2_minus_lat1 / 2).pow(2.0) + cos(lat1) * cos(lat2) * sin(latng2_minus_latng1 / 2).pow(2.0)
            val c = 2 * atan2(sqrt(a), sqrt(1 - a))

            // Example: a point 0.01° of latitude north gives about 1112 m and is kept. At 0.02° it
            // is about 2224 m and is rejected.
            return R * c < 2000
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            // Only the first result is examined. An empty result array falls into the else branch,
            // but requestLoaction checks the permission again on its own.
            if (grantResults.isNotEmpty() && grantResults?.get(0) != PackageManager.PERMISSION_GRANTED) {
                Timber.e("PERMISSION_NOT_GRANTED")
            } else {
                Timber.e("PERMISSION_GRANTED")
                requestLoaction()
            }
        }
    }

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            // Stored before setUserLocation so that the marker and map-ready paths see this fix.
            lastLocation = location

            // Unregistering after the first fix makes the request one-shot. The direct call from
            // requestLoaction also passes through here, where removing updates has no effect if
            // none were registered.
            locationManager?.removeUpdates(this)
            setUserLocation(location)
            // Loads points around the device fix even when a geocoded start position was chosen.
            loadPoints(LatLng(location.latitude, location.longitude))
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }


    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    override fun onResume() {
        super.onResume()
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.point_select_title))
        }

        // Runs on every resume, so geocoding, point loading and the location request repeat each
        // time the screen comes back.
        requestLoaction()
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending update so a fix cannot arrive while the fragment is paused.
        locationManager?.removeUpdates(locationListener)
    }

    fun requestLoaction() {
        try {
            val savedAddress = addressRepo.activeAddress.value?.getAddressTextForGeo()
            // runCatching turns geocoding errors into an empty list. Only the first match is
            // requested.
            val addresses = runCatching {
                val pickupAddress = selectedShipment?.pickupPoint?.pickupAddress
                Geocoder(requireContext()).getFromLocationName(pickupAddress ?: "", 1)
            }.getOrNull() ?: emptyList()
            if (addresses.isNotEmpty() && addresses[0] != null) {
                val fromLocation = addresses[0]
                val zoom = LatLng(fromLocation.latitude, fromLocation.longitude)
                // The geocoded address becomes the start position, and setUserLocation will not
                // replace it.
                initialZoomPostion = zoom
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(zoom, 15f))
                loadPoints(zoom)
                loader?.visibility = View.GONE
            } else {
                // The isUpsPoint source is keyed by postCode, so it can load without coordinates.
                if (selectedShipment?.isUpsPoint == true) {
                    loadPoints(null)
                    loader?.visibility = View.GONE
                }
                // Cleared so that setUserLocation adopts the device fix as the start position.
                initialZoomPostion = null
            }
        } catch (e: Exception) {
            initialZoomPostion = null
            e.printStackTrace()
        }

        // Fine or coarse location is enough. A last known network fix is used at once; otherwise one
        // update is requested with no time or distance threshold.
        if (hasLocationPermission()) {
            try {
                val location = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (location != null) {
                    locationListener.onLocationChanged(location)
                } else {
                    locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, locationListener)
                }
                googleMap?.isMyLocationEnabled = true
            } catch (ex: Exception) {
                ex.printStackTrace()
                Timber.d("Security Exception, no location available")
            }
        } else {
            loader?.visibility = View.GONE
        }
    }


    private fun hasLocationPermission(): Boolean {
        // Either permission is enough. Returns false when the fragment has no context.
        val ctx = context ?: return false
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun setUserLocation(location: Location) {
        lastLocation = location
        // Fills the start position only when it is empty, so a geocoded pickup address keeps
        // priority over the device fix.
        if (initialZoomPostion == null) {
            initialZoomPostion = LatLng(location.latitude, location.longitude)
        }

        // Without a map, only lastLocation is stored. The getMapAsync callback reads it and calls
        // this again.
        if (googleMap != null) {
            addUserLocationMarker(location)
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(initialZoomPostion!!, 15f))
            loader?.visibility = View.GONE
        }
    }

    fun addUserLocationMarker(location: Location) {
        // Replaces the map's location provider with one that, when the my-location layer
        // activates, gives it lastLocation once, so the blue dot shows the stored fix instead of
        // live updates.
        googleMap?.setLocationSource(object : LocationSource {
            override fun activate(listener: LocationSource.OnLocationChangedListener) {
                lastLocation?.let {
                    listener.onLocationChanged(it)
                }
            }

            override fun deactivate() {
            }
        })
    }

    private fun setPoint(pp: PickupPoint?) {
        // A null point is ignored. Otherwise pickupPoint is set on the shared selectedShipment
        // object, and that same object is then pushed to viewModel.
        if (pp != null) {
            selectedShipment?.also {
                it.pickupPoint = pp
                viewModel.setSelectedShipment(it)
            }
        }
    }
}
