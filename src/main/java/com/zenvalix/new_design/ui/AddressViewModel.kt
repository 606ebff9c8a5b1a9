/*
 * Backs the address screens by starting Rx requests on the address and user repositories and
 * publishing progress through loadingShowed. Each request chain passes errors through
 * mapNetworkErrors, handleError with rxErrorHandler and mapErrors. Each subscription then goes
 * into compositeDisposable, which onCleared clears, so in-flight requests are dropped when the
 * ViewModel is destroyed. The address list and user are exposed straight from the repositories,
 * while the company address is kept in a private MutableLiveData and shown read-only.
 */
package com.zenvalix.new_design.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvalix.model.azaApi.address.CompanyAddress
import com.zenvalix.model.azaApi.address.MultiAddress
import com.zenvalix.model.azaApi.address.RequestMultiAddress
import com.zenvalix.model.azaApi.checkout.OrderAddress
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.repository.AddressRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils._isEmpty
import com.zenvalix.utils.handleError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class AddressViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val addressRepository: AddressRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    var isMultiAddressEnabled = false
    var phoneNumber : String? = null
    val addresses = addressRepository.addresses
    val user = userRepository.userForRequestsMap
    /**
     * Three states: true while a request runs and false after success; setAddress also sets null
     * when the response is not a success or the call errors.
     */
    val loadingShowed = MutableLiveData<Boolean>()
    var addressesLimit = 10

    private val _companyAddress = MutableLiveData<CompanyAddress>()

    /**
     * Read-only view of _companyAddress, filled only through setCompanyAddress.
     */
    var companyAddress: LiveData<CompanyAddress> = _companyAddress
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // Clearing disposes every tracked subscription before the ViewModel is torn down.
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Returned unsubscribed, so the caller subscribes and owns the disposable; results arrive on
     * the main thread.
     */
    fun fetchUserProfile() =
        userRepository.forceFetch()
            .observeOn(AndroidSchedulers.mainThread())


    fun fetchAddresses() {
        // Subscribed with no consumers, so the result is not handled here.
        compositeDisposable += addressRepository
            .fetchAddresses()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
    }

    fun addAddress(address: RequestMultiAddress) {
        // The loader is only shown while adding the first address
        val needLoader = addresses.value?.data?.list?._isEmpty() ?: false
        if (needLoader)
            loadingShowed.value = true

        compositeDisposable += addressRepository
            .addAddress(address)
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Uses the captured needLoader so the loader is hidden only if this call showed
                // it.
                if (needLoader)
                    loadingShowed.value = false
            }
            .subscribe()
    }

    /**
     * Returns the Disposable and also tracks it in compositeDisposable, so clearing the ViewModel
     * still disposes it.
     */
    fun editAddress(address: RequestMultiAddress) =
        addressRepository
            .editAddress(address)
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
            .also { compositeDisposable.add(it) }

    fun removeAddress(addressId: Long) =
        addressRepository
            .removeAddress(addressId)
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .subscribe()
            .also { compositeDisposable.add(it) }


    fun setActiveAddress(address: MultiAddress) {
        // Set synchronously through the value setter, so this method must be called on the main
        // thread.
        loadingShowed.value = true
        compositeDisposable += addressRepository
            .setActiveAddress(address.id)
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                loadingShowed.value = false
            }
            .subscribe()
    }

    fun setAddressToCheckout(orderAddress: OrderAddress) {
        loadingShowed.value = true
        compositeDisposable += addressRepository
            .setAddressToCheckout(orderAddress)
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                loadingShowed.value = false
            }
            .subscribe()
    }


    fun setAddress(address: RequestMultiAddress) {
        loadingShowed.value = true
        compositeDisposable += userRepository
            .setShipmentAddress(address)
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Only a successful status also triggers a user profile refresh and hides the
                // loader; any other response sets loadingShowed to null.
                if (it.response?.isStatusSuccess() == true) {
                    userRepository.forceFetch()
                    loadingShowed.value = false
                } else {
                    loadingShowed.value = null
                }
            }
            .doOnError {
                // Runs after observeOn, so it sets the LiveData on the main thread.
                loadingShowed.value = null
            }
            .subscribe()
    }

    /**
     * postValue makes this callable from any thread; observers get the value later on the main
     * thread.
     */
    fun setCompanyAddress(companyAddress: CompanyAddress) = _companyAddress.postValue(companyAddress)
}
