/*
 * Shows a map of pickup points for a return step and passes the point the user confirms to the
 * ReturnStepCallback. onCreateView loads the map asynchronously and wires marker taps, camera
 * moves and the select button. onResume asks for location permission once per view. It then uses
 * the last known network location, or waits for one update, to center the camera and load nearby
 * points. Each camera move reloads points around the visible center after a 500 ms pause. Markers
 * carry their InpostPoint as the tag; a marker tap reads it back into selectedInpostPoint, which
 * the select button hands on.
 */
package com.zenvalix.fragment.returns

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.zenvalix.R
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.interfaces.ReturnStepCallback
import com.zenvalix.model.azaApi.checkout.PickupPoint
import com.zenvalix.model.inpostApi.InpostPoint
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError
import com.zenvalix.services.dpd.DpdApiConnection
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.textview.TextViewB2b
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import timber.log.Timber

class ReturnMapFragment : ToolbarChildFragment() {
  private var googleMap: GoogleMap? = null
  private var locationManager: LocationManager? = null
  private var lastLocation: Location? = null
  private var loader: ProgressBar? = null
  /**
   * Holds the first location seen since requestLoaction last cleared it, so the camera zooms there
   * rather than following later fixes.
   */
  private var initialZoomPostion: LatLng? = null
  private var selectPointContainer: LinearLayout? = null
  /**
   * Stays null until a marker is tapped, so the select button does nothing before then.
   */
  private var selectedInpostPoint : InpostPoint? = null
  /**
   * Set only by newInstance; if it is null, setPoint has nowhere to send the point.
   */
  private var callback: ReturnStepCallback? = null
  /**
   * Debounces camera moves; onDestroyView clears it so no load runs after the view is gone.
   */
  private var handler: Handler = Handler()
  /**
   * Reset in onCreateView so the permission prompt is shown at most once per created view.
   */
  private var showAlertLocation: Boolean = true

  companion object {
    @JvmStatic
    fun newInstance(callback: ReturnStepCallback): ReturnMapFragment {
      return ReturnMapFragment().apply {
        this.callback = callback
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root = inflater.inflate(R.layout.fragment_return_map, container, false)
    val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

    // The map may become ready before or after the first location fix; if a fix already arrived it
    // is applied here, otherwise the camera starts on a fixed wide view at zoom 5.7.
    mapFragment.getMapAsync {
      this.googleMap = it

      if (lastLocation != null) {
        setUserLocation(lastLocation!!)
      } else {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(51.974002, 19.04), 5.7f))
      }

      googleMap?.setOnMarkerClickListener {
        it?.position?.apply {
          CameraUpdateFactory.newLatLng(this)?.apply {
            googleMap?.moveCamera(this)
          }
        }
        // Markers are added only in loadPoints, which tags each one with its InpostPoint.
        val point = it?.tag as InpostPoint

        selectPointContainer?.findViewById<TextViewB2b>(R.id.openingHours)?.text = point.opening_hours
        selectPointContainer?.findViewById<TextViewB2b>(R.id.name)?.text = point.name
        selectPointContainer?.findViewById<TextViewB2b>(R.id.address)?.text = point.getFullAddressText()
        selectPointContainer?.findViewById<TextViewB2b>(R.id.price)?.visibility = android.view.View.GONE

        selectedInpostPoint = point
        selectPointContainer?.visibility = android.view.View.VISIBLE
        // Returning true consumes the click, so the map's default marker handling is skipped and
        // only the manual camera move above applies.
        true
      }

      // Reload points for the visible region once the camera has stopped moving
      googleMap?.setOnCameraMoveListener {
        // Each move cancels the pending load. Moves at 0, 200 and 400 ms give a single load at
        // about 900 ms.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
          val camPos = googleMap?.projection?.visibleRegion?.latLngBounds?.center
          loadPoints(camPos!!)
        }, 500)
      }
    }

    selectPointContainer = root.findViewById(R.id.selectPointContainer)
    loader = root.findViewById(R.id.loader)

    root.findViewById<ButtonB2b>(R.id.selectedBtn).setOnClickListener {
      selectedInpostPoint?.apply {
        setPoint(this.getPickupPoint())
      }
    }

    root.findViewById<ImageView>(R.id.arrow_back).setOnClickListener {
      activity?.onBackPressed()
    }

    locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    showAlertLocation = true

    return root
  }

  /**
   * Builds a new connection per call, keeps only items whose country is "POL" and converts them to
   * InpostPoint; a missing item list yields an empty list. Failures are ignored.
   */
  fun loadPoints(location: LatLng) {
    var inpostConnection = DpdApiConnection()
    inpostConnection.getDPDPoints(location).map {
      it.items?.items?.filter { it?.country == "POL"}?.map {
        it.toPoint()
      } ?: emptyList()
    }.bindToLifeCycle().subscribeWith(object : AzaApiCallback<List<InpostPoint>>(){
      override fun onResult(data: List<InpostPoint>) {
        // Re-installs the location source so the my-location layer shows the stored fix.
        if(lastLocation != null) {
          addUserLocationMarker(lastLocation!!)
        }
        data.forEach {
          // A point without a location is placed at 0.0, 0.0; the icon comes from the point's
          // type.
          val marker = googleMap?.addMarker(MarkerOptions().position(LatLng(it.location?.latitude ?: 0.0, it.location?.longitude ?: 0.0)).icon(BitmapDescriptorFactory.fromResource(it._type.resId)))
          marker?.tag = it
        }

      }

      override fun onFailure(error: AzaApiError) {}
    })
  }

  /**
   * Single-shot: removes itself after the first fix, then centers the camera and loads points
   * around that fix.
   */
  private val locationListener = object : LocationListener {
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String?) {}

    override fun onProviderDisabled(provider: String?) {}

    override fun onLocationChanged(location: Location) {
      lastLocation = location;
      locationManager?.removeUpdates(this)

      setUserLocation(location)
      loadPoints(LatLng(location.latitude, location.longitude))
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      // Matches request code 0 used in requestLoaction; on grant the location request is retried.
      0 -> {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Timber.e("PERMISSION_GRANTED")
          requestLoaction()
        } else {
          Timber.e("PERMISSION_NOT_GRANTED")
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Location is requested on every resume; onPause stops any pending updates.
    requestLoaction()
  }

  override fun onPause() {
    super.onPause()
    locationManager?.removeUpdates(locationListener)
  }

  override fun onDestroyView() {
    handler.removeCallbacksAndMessages(null)
    super.onDestroyView()
  }

  /**
   * Clears initialZoomPostion so the next fix recenters the camera. Only the fine-location
   * permission is checked before reading location.
   */
  fun requestLoaction() {
    initialZoomPostion = null
    if (showAlertLocation) {
      showAlertLocation = false
      ActivityCompat.requestPermissions(activity as AppCompatActivity, arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION), 0)
    }
    if (ContextCompat.checkSelfPermission(activity as AppCompatActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      try {
        // NETWORK can be changed to GPS if you want more precisely one
        val location = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (location != null) {
          locationListener.onLocationChanged(location)
        } else {
          // Zero time and distance: the first update arrives as soon as the provider has one, and
          // the listener then unregisters itself.
          locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, locationListener)
        }
        googleMap?.setMyLocationEnabled(true)

      } catch (e: Exception) {
        e.printStackTrace()
        Timber.d("Security Exception, no location available")
      }
    } else {
      // Without permission the loader is hidden and the map keeps its default view.
      loader?.visibility = View.GONE
    }
  }

  /**
   * If the map is not ready yet, only lastLocation is stored; the getMapAsync callback applies it
   * later.
   */
  fun setUserLocation(location: Location) {
    lastLocation = location

    if (initialZoomPostion == null) {
      initialZoomPostion = LatLng(location.latitude, location.longitude)
    }
    if (googleMap != null) {
      addUserLocationMarker(location)
      // Zooms to 15 around the first fix, not necessarily the location passed in.
      googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(initialZoomPostion!!, 15f))
      loader?.visibility = View.GONE

    }
  }

  fun addUserLocationMarker(location: Location) {
    // Feeds lastLocation to the map's my-location layer when it activates, instead of the map
    // tracking location itself.
    googleMap?.setLocationSource(object : LocationSource {
      override fun activate(listener: LocationSource.OnLocationChangedListener) {
        lastLocation?.let { listener.onLocationChanged(it) }
      }

      override fun deactivate() {
      }
    })
  }

  private fun setPoint(pickupPoint: PickupPoint?) {
    // A null pickup point is not sent to the callback.
    pickupPoint?.apply {
      callback?.selectedPickupPoint(this)
    }
  }
}
