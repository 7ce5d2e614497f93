/*
 * Holds three LiveData streams for the mobile cash screen, one per request, and fills them through
 * load. Each fetch posts Loading, runs the matching MobileCashService call on a network thread,
 * and posts its Success, Failure or Error. checkingAccounts reads the session instead and makes no
 * request; its result feeds fetchEligibleAccounts.
 */
package com.banking.bankinglibrary.business

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.banking.bankinglibrary.arch.Resource
import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashEligibleAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashRecordNotFoundException
import session.AppSession
import threading.ThreadPools

/**
 * The mobile cash screen's state: the user's mobile cash accounts, the checking accounts that may
 * be enrolled and the account a new enrolment made. Each request runs on the network threads and
 * its course is posted to its LiveData.
 */
class MobileCashViewModel(application: Application) : AndroidViewModel(application) {

    private val service = MobileCashService(application)
    private val accounts = MutableLiveData<Resource<List<MobileCashAccount>>>()
    private val newAccount = MutableLiveData<Resource<List<MobileCashAccount>>>()
    private val eligible = MutableLiveData<Resource<List<MobileCashEligibleAccount>>>()

    fun mobileCashAccounts(): LiveData<Resource<List<MobileCashAccount>>> = accounts

    fun newMobileCashAccount(): LiveData<Resource<List<MobileCashAccount>>> = newAccount

    fun eligibleAccounts(): LiveData<Resource<List<MobileCashEligibleAccount>>> = eligible

    fun fetchMobileCashAccounts() = load(accounts) { service.accounts() }

    /** The signed-in user's checking accounts, as the dashboard keeps them in the session. */
    fun checkingAccounts(): List<Account> {
        val container = AppSession.getInstance().getDataContainer(AccountDetailsDataContainer::class.java.name) as? AccountDetailsDataContainer
        // Matches the type ignoring case, so "Checking" and "CHECKING" both count. Without the
        // dashboard's container in the session, the list is empty.
        return container?.list?.filter { "CHECKING".equals(it.type, ignoreCase = true) } ?: emptyList()
    }

    fun fetchEligibleAccounts(checkingAccounts: List<Account>) =
        load(eligible) { service.eligibleAccounts(checkingAccounts.map { it.id }) }

    fun createMobileCashAccount(account: MobileCashEligibleAccount) =
        load(newAccount) { service.enroll(account.accountId) }

    private fun <T> load(target: MutableLiveData<Resource<T>>, call: () -> T) {
        // setValue delivers Loading at once and must run on the main thread, so load is called
        // from there. The result comes back through postValue from the worker thread.
        target.value = Resource.Loading
        ThreadPools.getInstance().networkIO().execute {
            target.postValue(
                try {
                    Resource.Success(call())
                } catch (e: MobileCashRecordNotFoundException) {
                    Resource.Failure(e)
                } catch (e: Exception) {
                    Resource.Error(e)
                }
            )
        }
    }
}
