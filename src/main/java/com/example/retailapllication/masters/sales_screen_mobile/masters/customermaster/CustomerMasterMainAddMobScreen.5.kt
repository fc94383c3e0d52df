package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.google.android.material.textfield.TextInputEditText
import java.io.IOException
import java.util.Locale

class CustomerMasterMainAddMobScreen : AppCompatActivity() {

    private lateinit var requestLocationPermission: ActivityResultLauncher<String>

    private lateinit var customerName: TextInputEditText
    private lateinit var shortName: TextInputEditText
    private lateinit var STATECodee: TextInputEditText
    private lateinit var customerMailid: TextInputEditText
    private lateinit var gst: TextInputEditText
    private lateinit var customerAddress1: TextInputEditText
    private lateinit var customerAddress2: TextInputEditText
    private lateinit var zipCode: TextInputEditText
    private lateinit var lattitude: TextInputEditText
    private lateinit var longtitude : TextInputEditText


    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    private lateinit var fusedLocationClient: FusedLocationProviderClient


    /**
     * Resets every input, including the coordinates, and clears errors only on the mail and state
     * fields.
     */
    private fun clearAllFields() {

        customerName.setText("")
        shortName.setText("")
        customerMailid.setText("")
        gst.setText("")


        customerAddress1.setText("")
        customerAddress2.setText("")
        zipCode.setText("")
        lattitude.setText("")
        longtitude.setText("")


        STATECodee.setText("")


        customerMailid.error = null
        STATECodee.error = null

    }


    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.d("LocationDebug", "Requesting location permission")
            // The result comes back through the requestLocationPermission launcher, which must be
            // registered before this is called.
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            Log.d("LocationDebug", "Permission already granted, requesting fresh location...")
            // Permission alone is not enough. With both GPS and network providers off, no fix can
            // arrive, so the user is sent to the system location settings instead.
            if (isLocationEnabled()) {
                requestNewLocation()
            } else {
                Toast.makeText(this, "Please enable location services", Toast.LENGTH_LONG).show()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider being on counts as enabled. The fused client can work from network
        // positioning alone.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun requestNewLocation() {
        Log.d("LocationDebug", "Requesting new location...")

        // A cached fix is used as soon as one exists, even if it is old. New updates are requested
        // only when the cache is null.
        val lastLocation = fusedLocationClient.lastLocation
        lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                Log.d("LocationDebug", "Using last known location")
                updateLocationUI(location)
            } else {
                Log.d("LocationDebug", "Last location is null, requesting new updates...")
                startLocationUpdates()
            }
        }
    }

    private fun startLocationUpdates() {
        // Asks for high accuracy with a one-second interval, but limits delivery to no more often
        // than every five seconds. It also waits for an accurate fix before the first result.
        locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000)
            .setWaitForAccurateLocation(true)
            .setMinUpdateIntervalMillis(5000)
            .build()

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult.locations.isNotEmpty()) {
                    val location = locationResult.lastLocation
                    Log.d(
                        "LocationDebug",
                        "Location received: Lat=${location?.latitude}, Lon=${location?.longitude}"
                    )

                    // The list was just checked non-empty, so lastLocation is expected to be set
                    // here.
                    updateLocationUI(location!!)

                    // One fix is enough; stop further updates
                    fusedLocationClient.removeLocationUpdates(this)
                } else {
                    Log.d("LocationDebug", "No location received")
                }
            }
        }

        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            mainLooper
        )
    }

    private fun updateLocationUI(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude

        Log.d("LocationDebug", "Fresh Location: Lat=$latitude, Lon=$longitude")

        lattitude.setText(latitude.toString())
        longtitude.setText(longitude.toString())
        // The coordinates are written before the lookup, so they remain even when no address is
        // found.
        fetchAddress(latitude, longitude)
    }

    private fun fetchAddress(latitude: Double, longitude: Double) {
        try {
            Log.d("LocationDebug", "Fetching address for Lat=$latitude, Lon=$longitude")

            val geocoder = Geocoder(this, Locale.getDefault())

            // From API 33 the listener form of getFromLocation is used and runs asynchronously.
            // Older versions use the blocking call that returns a list, which may be null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1,
                    object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            if (addresses.isNotEmpty()) {
                                updateAddressFields(addresses[0])
                            } else {
                                // The listener may run off the main thread
                                runOnUiThread {
                                    Toast.makeText(
                                        this@CustomerMasterMainAddMobScreen,
                                        "No address found!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                )
            } else {
                // This is a blocking call on the calling thread. It can throw IOException when the
                // geocoder service or network is unavailable, and that error is only logged.
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)

                if (!addresses.isNullOrEmpty()) {
                    updateAddressFields(addresses[0])
                } else {
                    Toast.makeText(this, "No address found!", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: IOException) {
            Log.e("LocationDebug", "Error fetching address: ${e.message}")
        }
    }

    private fun updateAddressFields(address: Address) {
        // Missing address parts are shown as the literal "N/A" rather than left empty.
        val fullAddress = address.getAddressLine(0) ?: "N/A"
        val subLocality = address.subLocality ?: "N/A"
        val postalCode = address.postalCode ?: "N/A"

        // Splits the geocoder's single address line on commas and keeps at most the first four
        // trimmed pieces. For example "12, Main Rd, Area, City, State 600001, Country" becomes
        // "12, Main Rd, Area, City". An "N/A" line passes through unchanged.
        val parts = fullAddress.split(",").map { it.trim() }

        // Take the first 4 parts
        val desiredParts = parts.take(4)

        // Join them back
        val cleanedAddress = desiredParts.joinToString(", ")
        Log.d("fulladdresscheck", "updateAddressFields: $fullAddress$cleanedAddress")

        // On API 33 and up this runs from the geocode listener, which may be off the main thread,
        // so the field writes are posted to the UI thread.
        runOnUiThread {

            customerAddress1.setText(cleanedAddress)
            customerAddress2.setText(subLocality)
            zipCode.setText(postalCode)

            // Clears any earlier validation errors now that these fields hold geocoded values.
            zipCode.error = null
            customerAddress2.error = null
            customerAddress1.error = null

        }
    }


}
