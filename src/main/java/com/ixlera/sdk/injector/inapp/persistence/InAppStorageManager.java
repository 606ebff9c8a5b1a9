/*
 * Stores and queries in-app campaign data for the current user in five local databases: campaign
 * definitions, event triggers, display records, chosen variants and global control group
 * membership. Writes, deletes and cleanups are posted to the LibraryExecutors disk I/O executor
 * and return at once, while lookups and the capping and schedule checks block the calling thread
 * with blockingGet until the query answers. Rows are keyed by a client uuid plus a client id, and
 * the update methods rewrite the client id on rows already stored for a uuid. Definitions,
 * triggers and control group rows get a six hour expiry and variants six months, which the
 * clear-expired pass compares against the current time. Capping windows and schedule checks use
 * device time shifted to server time by ServerTimeSync.
 */
package com.ixlera.sdk.injector.inapp.persistence;

import com.ixlera.sdk.AppInfo;
import com.ixlera.sdk.Logger;
import com.ixlera.sdk.AccountManager;
import com.ixlera.sdk.ServerTimeSync;
import com.ixlera.sdk.client.Client;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.injector.inapp.net.model.InAppDefinition;
import com.ixlera.sdk.injector.inapp.net.model.capping.Capping;
import com.ixlera.sdk.injector.inapp.net.model.capping.CappingType;
import com.ixlera.sdk.injector.inapp.net.model.controlGroups.InAppGCGInfo;
import com.ixlera.sdk.injector.inapp.net.model.eventTrigger.EventTrigger;
import com.ixlera.sdk.injector.inapp.net.model.scheduleTime.Day;
import com.ixlera.sdk.injector.inapp.net.model.scheduleTime.DayRange;
import com.ixlera.sdk.injector.inapp.net.model.scheduleTime.ScheduleTime;
import com.ixlera.sdk.injector.inapp.persistence.storage.LibraryExecutors;
import com.ixlera.sdk.injector.inapp.persistence.storage.controlGroups.InAppGCGStorageInfo;
import com.ixlera.sdk.injector.inapp.persistence.storage.controlGroups.InAppGlobalControlGroupsDatabase;
import com.ixlera.sdk.injector.inapp.persistence.storage.definitions.InAppDefinitionDatabase;
import com.ixlera.sdk.injector.inapp.persistence.storage.definitions.InAppStorageDefinition;
import com.ixlera.sdk.injector.inapp.persistence.storage.display.InAppDisplay;
import com.ixlera.sdk.injector.inapp.persistence.storage.display.InAppDisplayDatabase;
import com.ixlera.sdk.injector.inapp.persistence.storage.eventTrigger.InAppTrigger;
import com.ixlera.sdk.injector.inapp.persistence.storage.eventTrigger.InAppTriggerDatabase;
import com.ixlera.sdk.injector.inapp.persistence.storage.variant.VariantContainer;
import com.ixlera.sdk.injector.inapp.persistence.storage.variant.VariantDatabase;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Single shared instance reached through getInstance; every database call goes through the DAO
 * singletons captured in the constructor.
 */
public class InAppStorageManager implements IInAppStorageManager {

    /**
     * Set on the first getInstance call and returned unchanged afterward.
     */
    private static IInAppStorageManager instance;
    private final VariantDatabase variantsDb;
    private final InAppDefinitionDatabase inAppDefinitionsDb;
    private final InAppTriggerDatabase triggersDb;
    private final InAppDisplayDatabase displayDb;
    private final InAppGlobalControlGroupsDatabase globalControlGroupDb;
    private final AccountManager accountManager;
    /**
     * Supplies the server-adjusted time used by the ON_TIME capping and the schedule checks.
     */
    private final ServerTimeSync timeManager;

    /**
     * Private so instances come only from getInstance; each database is fetched once through its
     * own getInstance with the application context and kept for the object's life.
     */
    private InAppStorageManager() {
        variantsDb = VariantDatabase.getInstance(Ixlera.getApplicationContext());
        inAppDefinitionsDb = InAppDefinitionDatabase.getInstance(Ixlera.getApplicationContext());
        triggersDb = InAppTriggerDatabase.getInstance(Ixlera.getApplicationContext());
        displayDb = InAppDisplayDatabase.getInstance(Ixlera.getApplicationContext());
        globalControlGroupDb = InAppGlobalControlGroupsDatabase.getInstance(Ixlera.getApplicationContext());
        accountManager = AppInfo.getAccountManager();
        timeManager = ServerTimeSync.getInstance();
    }

    /**
     * Plain device time, not adjusted to server time; used for clear-expired thresholds and for
     * display timestamps.
     */
    private Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    /**
     * Expiry for definitions, triggers and control group rows; adding 6 to Calendar.HOUR moves
     * 10:00 to 16:00, rolling into the next day when needed.
     */
    private Date getCurrentDatePlus6Hours() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, 6);
        return calendar.getTime();
    }

    /**
     * Expiry for saved variants; Calendar.MONTH addition keeps the day of month but clamps it, so
     * a 31st lands on the last day of a shorter target month.
     */
    private Date getCurrentDatePlus6Months() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 6);
        return calendar.getTime();
    }

    /**
     * Lifetime display count for one campaign under Client.getUuid() and the given client id; the
     * query runs on the io scheduler while blockingGet waits on the calling thread.
     */
    private Integer getDisplayCountForCampaign(String campaignHash, String clientId) {
        return displayDb.displayDao().getDisplayLifetimeCountForCampaign(Client.getUuid(), clientId, campaignHash)
                .subscribeOn(Schedulers.io())
                .blockingGet();
    }

    /**
     * Created lazily on first call. The constructor needs Ixlera.getApplicationContext() and
     * AppInfo.getAccountManager() to be ready by then.
     */
    public static IInAppStorageManager getInstance() {
        // Created lazily on first use; later calls skip construction.
        if (instance == null) {
            instance = new InAppStorageManager();
        }
        return instance;
    }


    /**
     * Device time converted to server time; when no sync has happened yet, syncServerTime is
     * called first and the adjustment is applied afterward. Callers treat a null result as failure
     * and reject the campaign.
     */
    private Date getSynchronizedTimeFromServer() {
        if (timeManager.isSynced()) {
            return timeManager.adjustToServerTime(getCurrentDate());
        } else {
            timeManager.syncServerTime();
            return timeManager.adjustToServerTime(getCurrentDate());
        }
    }

    /**
     * ON_TIME capping: counts displays of the campaign within the last timeMinutes and passes only
     * while that count is below manyTimes. Example: timeMinutes 60 and manyTimes 3 at 12:00 server
     * time give an 11:00 lower bound; a count of 2 passes and 3 fails.
     */
    private Boolean isCampaignActiveForCappingOnTime(InAppDefinition inAppDefinition, Capping capping, String clientId) {
        Date currentTime = getSynchronizedTimeFromServer();
        if (currentTime == null) {
            return false;
        }
        Integer timeMinutesCapping = capping.getDefinition().getTimeMinutes();
        Integer displayLimit = capping.getDefinition().getManyTimes();
        // Start of the capping window; its epoch millis are the lower bound handed to the display
        // query.
        DateTime minusMinutesCurrentTime = new DateTime(currentTime).minusMinutes(timeMinutesCapping);
        String uuid = Client.getUuid();
        String campaignHash = inAppDefinition.getCampaignHash();
        Integer displayCount = displayDb.displayDao().getDisplayCountForCampaign(uuid, clientId, campaignHash, minusMinutesCurrentTime.getMillis())
                .subscribeOn(Schedulers.io())
                .blockingGet();
        // Strict comparison, so reaching the limit blocks; both Integers are unboxed here and a
        // null throws.
        return displayLimit > displayCount;
    }

    /**
     * True when the UTC time of day of dataUTC lies strictly between the range's HH:mm start and
     * stop. With 09:00 to 17:00, exactly 09:00:00.000 fails and 09:00:01 passes; a range written
     * as 22:00 to 02:00 never matches because start must be before and stop after the current
     * time. LocalTime.parse throws on text not in HH:mm form.
     */
    private Boolean isCampaignMatchingDayWindowTime(DayRange dayRange, DateTime dataUTC) {
        String timeStart = dayRange.getTimeStart();
        String timeStop = dayRange.getTimeStop();

        DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm");
        LocalTime startDate = LocalTime.parse(timeStart, formatter);
        LocalTime stopDate = LocalTime.parse(timeStop, formatter);
        LocalTime currentDate = dataUTC.withZone(DateTimeZone.UTC).toLocalTime();
        Logger.info("isCampaignMatchingDayWindowTime startDate: " + startDate + " stopDate: " + stopDate + " currentDate: " + currentDate);

        return startDate.isBefore(currentDate) && stopDate.isAfter(currentDate);
    }

    /**
     * Checks the schedule's general date range, where a null bound is open. Start null: true only
     * before stop. Stop null: true from start on, including exactly at start. Both set: strictly
     * between, so today equal to either bound fails. getGeneralRange() itself must not be null.
     */
    private Boolean isCampaignMatchingWindowTime(ScheduleTime scheduleTime, Date today) {

        Date startDate = scheduleTime.getGeneralRange().getStart();
        Date stopDate = scheduleTime.getGeneralRange().getStop();
        if (startDate == null && stopDate == null) {
            return true;
        } else if (startDate == null) {
            if (today.before(stopDate)) {
                return true;
            } else {
                return false;
            }
        } else if (stopDate == null) {
            if (today.before(startDate)) {
                return false;
            } else {
                return true;
            }
        } else {
            return today.after(startDate) && today.before(stopDate);
        }
    }

    /**
     * On the disk executor, loads every stored definition for the current uuid and deletes each
     * whose wrapped InAppDefinition is not in validInAppDefinitions. contains relies on
     * InAppDefinition.equals, so which rows survive depends on how that class defines equality.
     * The list is read later on the executor thread.
     */
    @Override
    public void clearDefinitionsFromUnavailableCampaigns(List<InAppDefinition> validInAppDefinitions) {
        LibraryExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                String uuid = Client.getUuid();
                // Blocking here is acceptable because this already runs off the caller's thread.
                List<InAppStorageDefinition> inAppStorageDefinitions = inAppDefinitionsDb.inAppDefinitionDao().getAllDefinitionsForClient(uuid).blockingGet();
                for (InAppStorageDefinition inAppDefinition : inAppStorageDefinitions) {
                    if (!validInAppDefinitions.contains(inAppDefinition.getInAppDefinition())) {
                        // Subscribed without an observer; an RxJava error with no handler goes to
                        // RxJavaPlugins' global error handler.
                        inAppDefinitionsDb.inAppDefinitionDao().deleteInAppDefinition(inAppDefinition)
                                .subscribe();
                    }
                }
            }
        });
    }

    /**
     * Hands the current device time in millis to four separate clear-expired queries, one per
     * table with an expiry; each is subscribed without an observer, so failures reach
     * RxJavaPlugins rather than this class.
     */
    @Override
    public void clearExpiredDefinitionsAndVariantsAndGCGFromCache() {

        LibraryExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                variantsDb.variantDao().clearExpiredVariants(getCurrentDate().getTime())
                        .subscribeOn(Schedulers.io())
                        .subscribe();
                inAppDefinitionsDb.inAppDefinitionDao().clearExpiredDefinitions(getCurrentDate().getTime())
                        .subscribe();
                triggersDb.triggerDao().clearExpiredTriggers(getCurrentDate().getTime())
                        .subscribe();
                globalControlGroupDb.inAppGCGDao().clearExpiredGCG(getCurrentDate().getTime())
                        .subscribe();
            }
        });
    }

    /**
     * Removes control group rows for the given uuid on the disk executor; unlike the other deletes
     * it is not limited to the current Client uuid.
     */
    @Override
    public void clearGCGForUuid(String deletedUuid) {
        LibraryExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                globalControlGroupDb.inAppGCGDao().clearGCGForUuid(deletedUuid)
                        .subscribe();
            }
        });
    }

    /**
     * Deletes the campaign's definition and its triggers under the current uuid as two independent
     * operations; both observers ignore the outcome, so one delete can succeed while the other
     * fails with nothing reported.
     */
    @Override
    public void deleteDefinitionAndTriggers(String campaignHashPushed) {
        LibraryExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                String uuid = Client.getUuid();
                inAppDefinitionsDb.inAppDefinitionDao().deleteDefinitionByCampaignHash(campaignHashPushed, uuid)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                            }
                        });

                triggersDb.triggerDao().deleteInAppTriggerByCampaignHash(campaignHashPushed, uuid)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                            }
                        });

            }
        });
    }

    /**
     * Returns a copy of the list without campaigns whose LIFETIME capping is reached; the input
     * list is not changed. Each LIFETIME capping runs a blocking count query on the calling
     * thread. Example: manyTimes 5 with 5 displays removes the campaign, 4 keeps it, and a null
     * count keeps it.
     */
    @Override
    public List<InAppDefinition> filterCappingForLifetime(List<InAppDefinition> inAppDefinitions) {
        List<InAppDefinition> filteredInAppDefinitions = new ArrayList<>(inAppDefinitions);
        for (InAppDefinition inAppDefinition : inAppDefinitions) {
            List<Capping> cappings = inAppDefinition.getConditions().getCapping();
            for (Capping capping : cappings) {
                // The capping type is a string compared with the enum constant's name, so case
                // must match exactly.
                if (capping.getType().equals(CappingType.LIFETIME.name())) {
                    Integer displayLimit = capping.getDefinition().getManyTimes();
                    String campaignHash = inAppDefinition.getCampaignHash();
                    Integer displayCount = getDisplayCountForCampaign(campaignHash, accountManager.getClientId());
                    Logger.info("Filter capping for lifetime display count: " + displayCount + " limit: " + displayLimit + " for campaign hash: " + campaignHash);
                    if (displayCount != null && displayCount >= displayLimit) {
                        // remove uses equals and drops the first equal element; a second LIFETIME
                        // capping on an already removed campaign finds nothing and does no harm.
                        filteredInAppDefinitions.remove(inAppDefinition);
                    }
                }
            }
        }
        return filteredInAppDefinitions;
    }

    /**
     * Blocking lookup of stored variants for the campaign under the current uuid and client id.
     * Returns null when none exist, the only one when there is one, and otherwise the one expiring
     * soonest. Example: expiries in 3, 1 and 2 days pick the second; on a tie the earlier row wins
     * because before is strict.
     */
    @Override
    public String getChosenVariantIdForCampaign(String campaignHash) {
        String uuid = Client.getUuid();
        String clientId = accountManager.getClientId();
        List<VariantContainer> variantContainers = variantsDb.variantDao().searchForVariant(uuid, clientId, campaignHash)
                .subscribeOn(Schedulers.io())
                .blockingGet();
        String chosenVariantId = null;
        if (variantContainers.size() == 1) {
            chosenVariantId = variantContainers.get(0).getVariantId();
        } else if (variantContainers.size() > 1) {
            Date soonestExpiration = variantContainers.get(0).getExpiration();
            chosenVariantId = variantContainers.get(0).getVariantId();
            for (VariantContainer variantContainer : variantContainers) {
                if (variantContainer.getExpiration().before(soonestExpiration)) {
                    soonestExpiration = variantContainer.getExpiration();
                    chosenVariantId = variantContainer.getVariantId();
                }
            }
        }
        return chosenVariantId;
    }

    /**
     * Blocking lookup of stored definitions for any of the given hashes under the current uuid,
     * unwrapped to InAppDefinition in the order the query returns them.
     */
    @Override
    public List<InAppDefinition> getDefinitionsByCampaignHash(List<String> campaignHash) {
        String uuid = Client.getUuid();
        List<InAppStorageDefinition> inAppStorageDefinitions = inAppDefinitionsDb.inAppDefinitionDao().searchForInAppDefinitionsByCampaignHashList(campaignHash, uuid)
                .subscribeOn(Schedulers.io())
                .blockingGet();
        List<InAppDefinition> inAppDefinitions = new ArrayList<>();

        for (InAppStorageDefinition inAppStorageDefinition : inAppStorageDefinitions) {
            InAppDefinition inApp = inAppStorageDefinition.getInAppDefinition();
            inAppDefinitions.add(inApp);
        }
        return inAppDefinitions;
    }

    /**
     * Every LIFETIME and ON_TIME capping must pass, and the first failure stops the loop with
     * false. Cappings of other types leave cappingPassed untouched, so a list holding only such
     * types returns false. Example: LIFETIME manyTimes 3 with 2 displays passes, then a failing
     * ON_TIME returns false.
     */
    @Override
    public Boolean isCappingPassed(InAppDefinition inAppDefinition) {
        List<Capping> cappings = inAppDefinition.getConditions().getCapping();
        //If list is empty there are no cappings
        if (cappings.isEmpty()) {
            return true;
        }
        Boolean cappingPassed = false;
        for (Capping capping : cappings) {
            if (capping.getType().equals(CappingType.LIFETIME.name())) {
                Integer displayLimit = capping.getDefinition().getManyTimes();
                // The uuid here comes from the account manager, while filterCappingForLifetime
                // counts under Client.getUuid().
                Integer displayCount = displayDb.displayDao().getDisplayLifetimeCountForCampaign(accountManager.getUuid(), accountManager.getClientId(), inAppDefinition.getCampaignHash())
                        .subscribeOn(Schedulers.io())
                        .blockingGet();
                Logger.info("isCappingPassed: displayLimit: " + Integer.toString(displayLimit));
                // Integer.toString unboxes, so a null count throws at this line.
                Logger.info("isCappingPassed: displayCount: " + Integer.toString(displayCount));
                // Strict comparison: a limit of 3 allows displays while the count is 0, 1 or 2.
                if (displayLimit > displayCount) {
                    cappingPassed = true;
                } else {
                    cappingPassed = false;
                    break;
                }
            }
            if (capping.getType().equals(CappingType.ON_TIME.name())) {
                cappingPassed = isCampaignActiveForCappingOnTime(inAppDefinition, capping, accountManager.getClientId());
                if (!cappingPassed) {
                    break;
                }
            }
        }
        return cappingPassed;
    }

    /**
     * Passes only when server time is inside the general date range and, if day ranges are given,
     * one range naming today's weekday contains the current UTC time. A null or empty day range
     * list passes once the general range does; being outside the general range returns false.
     */
    @Override
    public Boolean isTimeConditionsPassed(InAppDefinition inAppDefinition) {
        Date currentTime = getSynchronizedTimeFromServer();
        if (currentTime == null) {
            return false;
        }
        if (isCampaignMatchingWindowTime(inAppDefinition.getConditions().getScheduleTime(), currentTime)) {

            // The weekday comes from this DateTime in UTC (Joda numbering, 1 = Monday through
            // 7 = Sunday), and the hour window is checked in UTC as well, so both refer to the
            // same calendar day.
            DateTime currentDate = new DateTime(currentTime, DateTimeZone.UTC);
            int dayOfWeekInt = currentDate.dayOfWeek().get();
            List<DayRange> dayRangeForDay = inAppDefinition.getConditions().getScheduleTime().getDayRange();
            if (dayRangeForDay == null) {
                return true;
            } else if (dayRangeForDay.isEmpty()) {
                Logger.info("isTimeConditionsPassed: daywindow times are empty");
                return true;
            }
            for (DayRange dayRange : dayRangeForDay) {
                String dayOfWeek = dayRange.getDay();
                // requireNonNull throws NullPointerException when no Day matches the number; the
                // range's day string is compared with the enum name, case included.
                Day day = Day.getByDayIdentifier(dayOfWeekInt);
                if (dayOfWeek.equals(Objects.requireNonNull(day).name())) {
                    if (isCampaignMatchingDayWindowTime(dayRange, currentDate)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * On the disk executor, stores the definition and one trigger row per event trigger, all keyed
     * by campaign hash, current uuid and client id, triggers also by action name. Each save is
     * subscribed on its own with a logging observer, so one failure does not stop the rest. The
     * event trigger list must not be null.
     */
    @Override
    public void saveInAppDefinitionAndTriggers(InAppDefinition inAppDefinition) {
        LibraryExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {

                String campaignHash = inAppDefinition.getCampaignHash();
                String uuid = Client.getUuid();
                String clientId = accountManager.getClientId();
                // One expiry shared by the definition and its triggers so they age out together.
                Date timeToExpire = getCurrentDatePlus6Hours();

                // Save definition
                InAppStorageDefinition inAppStorageDefinition = new InAppStorageDefinition(campaignHash, uuid, clientId, timeToExpire, inAppDefinition);
                inAppDefinitionsDb.inAppDefinitionDao().saveInAppDefinition(inAppStorageDefinition)
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                                Logger.info("Completed saving definition to DefinitionsDB");
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                Logger.error("Error while saving definition to DefinitionsDB: " + e.toString());
                            }
                        });

                // Save triggers
                List<EventTrigger> triggers = inAppDefinition.getConditions().getEventTriggers();
                for (EventTrigger trigger : triggers) {
                    InAppTrigger inAppTrigger = new InAppTrigger(campaignHash, uuid, clientId, trigger.getAction().getName(), timeToExpire);
                    triggersDb.triggerDao().saveInAppTrigger(inAppTrigger)
                            .subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                }

                                @Override
                                public void onComplete() {
                                    Logger.info("Completed saving triggers to TriggersDB");
                                }

                                @Override
                                public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                    Logger.error("Error while saving triggers to TriggersDB: " + e.toString());
                                }
                            });
                }
            }
        });
    }

    /**
     * Builds every row on the calling thread, so uuid and client id are read at call time, then
     * saves both batches in one disk executor task. Each definition computes its own expiry, so
     * expiries can differ by a few milliseconds across the batch.
     */
    @Override
    public void saveInAppDefinitionsAndTriggers(List<InAppDefinition> inAppDefinitions) {

        List<InAppStorageDefinition> defsToSave = new ArrayList<>();
        List<InAppTrigger> triggersToSave = new ArrayList<>();

        for (InAppDefinition inAppDefinition : inAppDefinitions) {
            String campaignHash = inAppDefinition.getCampaignHash();
            String uuid = Client.getUuid();
            String clientId = accountManager.getClientId();
            Date timeToExpire = getCurrentDatePlus6Hours();

            // Save definition
            InAppStorageDefinition inAppStorageDefinition = new InAppStorageDefinition(campaignHash, uuid, clientId, timeToExpire, inAppDefinition);
            defsToSave.add(inAppStorageDefinition);

            // Save triggers
            List<EventTrigger> triggers = inAppDefinition.getConditions().getEventTriggers();
            for (EventTrigger trigger : triggers) {
                InAppTrigger inAppTrigger = new InAppTrigger(campaignHash, uuid, clientId, trigger.getAction().getName(), timeToExpire);
                triggersToSave.add(inAppTrigger);
            }
        }

        LibraryExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                inAppDefinitionsDb.inAppDefinitionDao().saveInAppDefinitions(defsToSave)
                        .subscribe();
                triggersDb.triggerDao().saveInAppTriggers(triggersToSave)
                        .subscribe();
            }
        });
    }

    /**
     * Records a display stamped with device time, keyed by the account manager's uuid and client
     * id, on the disk executor.
     */
    @Override
    public void saveInAppDisplayed(String campaignHash) {
        LibraryExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                InAppDisplay inAppDisplay = new InAppDisplay(campaignHash, accountManager.getUuid(), accountManager.getClientId(), getCurrentDate());

                displayDb.displayDao().insertDisplayedInApp(inAppDisplay)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                                Logger.info("Saving display to displayDB completed");
                                // Pruning runs only after a successful insert, so a failed insert
                                // also skips it; the limit of 1000 is passed to the DAO query.
                                displayDb.displayDao().deleteDisplayedInAppAboveLimit(1000).subscribe();
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                Logger.error("Saving display to displayDB error: " + e.toString());
                            }
                        });
            }
        });
    }

    /**
     * Each group row keeps the uuid and client id carried by its info rather than the current
     * user's, and gets its own six hour expiry before the batch is saved.
     */
    @Override
    public void saveInAppGCGGroupsInfo(List<InAppGCGInfo> groupsInfo) {
        LibraryExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                List<InAppGCGStorageInfo> groupsStorageInfo = new ArrayList<>();
                for (InAppGCGInfo groupInfo : groupsInfo) {
                    String clientUuid = groupInfo.getClientUuid();
                    String clientId = groupInfo.getClientId();
                    String controlGroupUuid = groupInfo.getControlGroupUuid();
                    Boolean isInGCG = groupInfo.isInGCG();
                    Date timeToExpire = getCurrentDatePlus6Hours();

                    groupsStorageInfo.add(new InAppGCGStorageInfo(clientUuid, clientId, controlGroupUuid, isInGCG, timeToExpire));
                }
                globalControlGroupDb.inAppGCGDao().saveInAppGCGInfos(groupsStorageInfo)
                        .subscribe();
            }
        });
    }

    /**
     * The log line runs on the caller thread; the variant is stored with a six month expiry on the
     * disk executor.
     */
    @Override
    public void saveVariant(String campaignHash, String chosenVariantId) {
        Logger.info("Save variant with campaignHash: " + campaignHash + " and variantId: " + chosenVariantId);

        LibraryExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                String uuid = Client.getUuid();
                String clientId = accountManager.getClientId();
                VariantContainer variant = new VariantContainer(campaignHash, uuid, clientId, chosenVariantId, getCurrentDatePlus6Months());
                variantsDb.variantDao().saveVariant(variant)
                        .subscribe();
            }
        });

    }

    /**
     * Blocking lookup; the stored rows are converted back to InAppGCGInfo, dropping their expiry.
     */
    @Override
    public List<InAppGCGInfo> searchForGCG(List<String> controlGroupUuids, String clientUuid) {
        // Searches across every given control group uuid, not only one.
        List<InAppGCGStorageInfo> gcgStorageInfos = globalControlGroupDb.inAppGCGDao().searchForInAppGCG(controlGroupUuids, clientUuid)
                .subscribeOn(Schedulers.io())
                .blockingGet();
        List<InAppGCGInfo> gcgInfos = new ArrayList<>();
        for (InAppGCGStorageInfo gcgStorageInfo : gcgStorageInfos) {
            gcgInfos.add(
                    new InAppGCGInfo(gcgStorageInfo.getClientUuid(), gcgStorageInfo.getClientId(), gcgStorageInfo.getControlGroupUuid(), gcgStorageInfo.isInGCG())
            );
        }
        return gcgInfos;
    }

    /**
     * Blocking search of triggers for an action under the current uuid; the client id is not part
     * of this query.
     */
    @Override
    public List<InAppTrigger> searchForTrigger(String action) {
        String uuid = Client.getUuid();
        return triggersDb.triggerDao().searchForTrigger(uuid, action)
                .subscribeOn(Schedulers.io())
                .blockingGet();
    }

    /**
     * Sets the client id of definition rows stored for the uuid to the account manager's client
     * id, read when the task runs rather than at call time.
     */
    @Override
    public void updateClientIdInDefinitionsTable(String clientUuid) {
        LibraryExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                inAppDefinitionsDb.inAppDefinitionDao().updateClientIdInRowsWithUuid(clientUuid, accountManager.getClientId())
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        });
    }

    /**
     * Same rewrite for display rows, so lifetime and ON_TIME counts keyed by the new client id
     * include earlier displays.
     */
    @Override
    public void updateClientIdInDisplayTable(String clientUuid) {
        LibraryExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                displayDb.displayDao().updateClientIdInRowsWithUuid(clientUuid, accountManager.getClientId())
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        });
    }

    /**
     * Same rewrite for variant rows, keeping getChosenVariantIdForCampaign able to find variants
     * saved under the old client id.
     */
    @Override
    public void updateClientIdInVariantsTable(String clientUuid) {
        LibraryExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                variantsDb.variantDao().updateClientIdInRowsWithUuid(clientUuid, accountManager.getClientId())
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        });
    }
}
