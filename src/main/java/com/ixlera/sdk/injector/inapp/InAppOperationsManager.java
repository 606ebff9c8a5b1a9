package com.ixlera.sdk.injector.inapp;

import com.ixlera.sdk.AccountManager;
import com.ixlera.sdk.AppInfo;
import com.ixlera.sdk.DisposableUtils;
import com.ixlera.sdk.FrequencyCapper;
import com.ixlera.sdk.IntegerTuple;
import com.ixlera.sdk.Logger;
import com.ixlera.sdk.ClassNameLogger;
import com.ixlera.sdk.UiStateListener;
import com.ixlera.sdk.client.Client;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.IxleraForegroundCheckTask;
import com.ixlera.sdk.injector.inapp.cron.InAppCron;
import com.ixlera.sdk.injector.inapp.expressions.ExpressionLogicHelper;
import com.ixlera.sdk.injector.inapp.net.model.AbxAndSegmentDetails;
import com.ixlera.sdk.injector.inapp.net.model.CampaignDetails;
import com.ixlera.sdk.injector.inapp.net.model.CheckAbxAndSegment;
import com.ixlera.sdk.injector.inapp.net.model.CheckAbxAndSegmentPayload;
import com.ixlera.sdk.injector.inapp.net.model.ControlGroupsInfo;
import com.ixlera.sdk.injector.inapp.net.model.DefinitionSegments;
import com.ixlera.sdk.injector.inapp.net.model.InAppDefinition;
import com.ixlera.sdk.injector.inapp.net.model.RenderJinja;
import com.ixlera.sdk.injector.inapp.net.model.RenderJinjaBundle;
import com.ixlera.sdk.injector.inapp.net.model.RenderJinjaContext;
import com.ixlera.sdk.injector.inapp.net.model.RenderJinjaOrCheckSegmentPayload;
import com.ixlera.sdk.injector.inapp.net.model.content.InAppContentType;
import com.ixlera.sdk.injector.inapp.net.model.controlGroups.CheckGlobalControlGroup;
import com.ixlera.sdk.injector.inapp.net.model.controlGroups.ControlGroupBundle;
import com.ixlera.sdk.injector.inapp.net.model.controlGroups.InAppGCGInfo;
import com.ixlera.sdk.injector.inapp.net.model.eventTrigger.EventTrigger;
import com.ixlera.sdk.injector.inapp.net.model.eventTrigger.Expression;
import com.ixlera.sdk.injector.inapp.net.model.options.Options;
import com.ixlera.sdk.injector.inapp.net.model.variant.Variant;
import com.ixlera.sdk.injector.inapp.net.model.variant.VariantType;
import com.ixlera.sdk.injector.inapp.net.service.IInAppWebService;
import com.ixlera.sdk.injector.inapp.net.service.InAppWebService;
import com.ixlera.sdk.injector.inapp.persistence.IInAppStorageManager;
import com.ixlera.sdk.injector.inapp.persistence.InAppStorageManager;
import com.ixlera.sdk.injector.inapp.persistence.storage.eventTrigger.InAppTrigger;
import com.ixlera.sdk.injector.inapp.ui.IInAppRenderingManager;
import com.ixlera.sdk.injector.inapp.ui.InAppRenderingManager;
import com.ixlera.sdk.injector.inapp.workmanager.IInAppEventBufferListener;
import com.ixlera.sdk.injector.inapp.workmanager.InAppEventBufferHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.HttpException;

/**
 * Instances are created only through getInstance; the private constructor takes its collaborators
 * from their own singletons and registers the UI and buffer listeners.
 */
public class InAppOperationsManager implements IInAppOperationsManager {

    private final IInAppWebService webService;
    private final IInAppStorageManager inAppCacheManager;
    private final IInAppRenderingManager inAppRenderingManager;
    /**
     * Holds events that arrive before definitions are ready or while the app is in background; its
     * listener replays them once both conditions hold.
     */
    private final InAppEventBufferHelper inAppEventBufferHelper;

    /**
     * Decides when definitions may be downloaded again: checkInappDefinitions asks
     * isTimeLimitPassed, and each finished download calls prepareTimeLimit.
     */
    private final InAppCron inAppCron;

    /**
     * Created lazily by getInstance and held statically, so every caller shares the same flags and
     * pending requests.
     */
    private static IInAppOperationsManager instance;

    private final AccountManager accountManager;
    /**
     * Becomes true when the first download attempt ends, whether it succeeds or fails, or when the
     * cron says no download is due; nothing here sets it back to false, so later downloads do not
     * hold events back.
     */
    private Boolean areDefinitionsDownloaded = false;
    /**
     * Guards checkAvailableInApps against overlapping downloads; it is cleared only on completion,
     * on a download error, or when the cron skips the download.
     */
    private Boolean isDownloadingProcessStarted = false;
    /**
     * Updated from the rendering manager's UI callbacks; campaigns are matched immediately only
     * while this is true.
     */
    private boolean isApplicationInForeground = false;

    /**
     * Limits backend global control group checks under the key check_gcg: HTTP 5xx errors and
     * unknown-client answers record events, a known-client answer clears them, and isAllowed is
     * consulted before each call.
     */
    private final FrequencyCapper circuitBreakerManager;

    /**
     * Starts as OnInAppListener.NULL, so onContextFromAppRequired can be called without a null
     * check before any listener registers.
     */
    private OnInAppListener callback = OnInAppListener.NULL;

    // privates disposables for definitions
    private Disposable checkGlobalControlGroupDisposable;
    /**
     * Each disposable holds the in-flight request of one kind; the previous one is disposed before
     * a new subscription, so a newer request replaces an older one.
     */
    private Disposable checkSegmentAndAbxDisposable;
    /**
     * Holds the definitions download started by retrieveInappDefinitions.
     */
    private Disposable inappDisposable;

    private InAppOperationsManager() {
        webService = InAppWebService.getInstance();
        inAppCacheManager = InAppStorageManager.getInstance();
        inAppRenderingManager = InAppRenderingManager.getInstance();

        accountManager = AppInfo.getAccountManager();

        // These durations are handed unchanged to FrequencyCapper, which defines their units and
        // meaning.
        final IntegerTuple durations = new IntegerTuple(30, 120, null);
        circuitBreakerManager = new FrequencyCapper(durations);

        inAppRenderingManager.registerUiStateListener(new UiStateListener() {

            // A return to foreground reruns the availability check without forcing; whether it
            // downloads depends on the cron time limit.
            @Override
            public void onForeground() {
                isApplicationInForeground = true;
                checkAvailableInApps(false);
            }

            // Going to background only clears the flag; buffered events wait for the next
            // foreground check or buffer callback.
            @Override
            public void onBackground() {
                isApplicationInForeground = false;
            }
        });

        inAppCron = new InAppCron();
        inAppEventBufferHelper = new InAppEventBufferHelper();
        // Called after the buffer finishes storing an event; if definitions are ready and the app
        // is in foreground, stored events are replayed at once instead of waiting for the next
        // download completion.
        inAppEventBufferHelper.setSavingEventCallback(new IInAppEventBufferListener() {
            @Override
            public void onEventAddedWorkFinished() {
                if(areDefinitionsDownloaded && isApplicationInForeground) {
                    inAppEventBufferHelper.triggerCachedEvents();
                }
            }
        });
        // Set last, from a blocking check, so the flag reflects the state at construction even
        // before any UI callback arrives.
        isApplicationInForeground = isApplicationCurrentlyInForeground();
    }

    /**
     * method for checking if capping is passed we need to send event
     *
     * @param definition definition object
     */
    private Boolean checkCappingAndSendEvent(InAppDefinition definition) {
        // The storage manager decides capping; when capping fails and the capping-event setting is
        // on, a blocked event is sent for the first variant of the stored definition along with
        // its additional parameters.
        Boolean isCappingPassed = inAppCacheManager.isCappingPassed(definition);
        Logger.debug("isCappingPassed: " + isCappingPassed);

        if (!isCappingPassed && Ixlera.settings.inAppMessaging.shouldSendInAppCappingEvent) {
            sendCappingBlockedEvent(definition.getContents().getVariants().get(0), definition.getCampaignHash(), definition.getOptions().getAdditionalParameters());
        }
        return isCappingPassed;
    }

    /**
     * method for checking if expressions matches with event
     *
     * @param event       processed event
     * @param definitions list of definitions which match to event
     */
    private List<InAppDefinition> checkExpressions(Event event, List<InAppDefinition> definitions) {
        // A definition passes when at least one of its event triggers has every expression
        // fulfilled; a trigger with no expressions passes because the flag starts true. Example:
        // triggers T1 (expression a fails) and T2 (b and c both hold) match through T2, and the
        // outer break adds the definition only once.
        List<InAppDefinition> definitionListAfterExpressionsCheck = new ArrayList<>();
        for (InAppDefinition def : definitions) {
            for (EventTrigger trigger : def.getConditions().getEventTriggers()) {
                boolean isFullfiled = true;
                for (Expression expression : trigger.getExpressions()) {
                    String attributeName = expression.getAttribute().getParam();
                    String condition = expression.getConstraint().getLogic();
                    String type = expression.getConstraint().getType();

                    Logger.debug("Expression attribute name: " + attributeName + " logic: " + condition + " type" + type);

                    // Each expression is checked against the event by attribute, logic, type and
                    // value; the first false one ends that trigger early.
                    isFullfiled = ExpressionLogicHelper.isConditionFullfiled(event, attributeName, condition, type, expression.getConstraint().getValue());
                    Logger.debug("Expression fullfilled: " + isFullfiled);
                    if (!isFullfiled) {
                        break;
                    }
                }
                if (isFullfiled) {
                    definitionListAfterExpressionsCheck.add(def);
                    break;
                }
            }
        }
        return definitionListAfterExpressionsCheck;
    }

    private void checkGlobalControlGroupsForGCGUuids(List<InAppDefinition> responseDefinitions) {
        // Gathers the control group ids of every definition into one list; an id shared by several
        // definitions appears more than once.
        List<String> uuids = new ArrayList<>();
        for (InAppDefinition def : responseDefinitions) {
            if(!def.getOptions().getUsesGlobalControlGroups().isEmpty()) {
                uuids.addAll(def.getOptions().getUsesGlobalControlGroups());
            }
        }

        // Disposing the previous subscription first keeps only the latest check alive.
        DisposableUtils.dispose(checkGlobalControlGroupDisposable);
        checkGlobalControlGroupDisposable = webService.checkGlobalControlGroup(uuids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CheckGlobalControlGroup>() {
                    @Override
                    public void accept(CheckGlobalControlGroup checkGlobalControlGroup) throws Throwable {
                        // Results are stored only when the backend knows the client; otherwise
                        // stored group info is left as it is.
                        if (checkGlobalControlGroup.getData().getClientKnown()) {
                            handleGlobalControlGroup(checkGlobalControlGroup);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // The error consumer does nothing, so a failed check leaves stored group info
                    // unchanged and does not affect definition processing.
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                    }
                });
    }

    /**
     * method for chhse variant when it is AB campaign
     *
     * @param definition choosed definition of inapp message
     */
    private List<Variant> chooseAndSaveVariant(InAppDefinition definition) {
        // The random choice is persisted under the campaign hash, so later downloads reuse it
        // through getChosenVariantIdForCampaign; the returned list holds only that variant.
        Variant variant = chooseVariant(definition.getContents().getVariants());
        inAppCacheManager.saveVariant(definition.getCampaignHash(), variant.getId());
        return Collections.singletonList(variant);
    }

    /**
     * method for chosing variant from list of variants
     *
     * @param variants list of variants
     */
    private Variant chooseVariant(List<Variant> variants) {
        // Draws a number from 1 to 100 and walks cumulative percent ranges of the form (min, max].
        // Example: percents 30 and 70 give ranges 1–30 and 31–100, so a draw of 45 selects the
        // second variant. If the percents sum below the draw, no range matches and null reaches
        // the assert.
        int randomNum = new Random().nextInt((100)) + 1;
        int minPercent = 0;
        int maxPercent;
        Variant chosedVariant = null;
        for (Variant var : variants) {
            maxPercent = minPercent + var.getPercent();
            if (minPercent < randomNum && randomNum <= maxPercent) {
                chosedVariant = var;
                break;
            }
            minPercent += var.getPercent();
        }
        assert chosedVariant != null;
        return chosedVariant;
    }

    /**
     * Removes each campaign in segmentHashes that the response does not mark as in segment;
     * campaigns in the response but not in segmentHashes are untouched. A null response or null
     * data leaves the in-segment list empty, so every hash in segmentHashes is deleted. Example:
     * segmentHashes [a, b] with a response marking only a in segment deletes b.
     */
    private void deleteDefinitionsOutOfSegment(CheckAbxAndSegment segmentAndAbxResponse, List<String> segmentHashes) {
        List<AbxAndSegmentDetails> segmentDetailsList = new ArrayList<>();
        if (segmentAndAbxResponse != null) {
            if (segmentAndAbxResponse.getData() != null) {
                segmentDetailsList = segmentAndAbxResponse.getData().getCampaigns();
            }
        }

        List<String> campaignHashesInSegment = new ArrayList<>();
        for (AbxAndSegmentDetails detail : segmentDetailsList) {
            if (detail.getIsSegment()) {
                campaignHashesInSegment.add(detail.getCampaignHash());
            }
        }

        for (String campaignHash : segmentHashes) {
            if (!campaignHashesInSegment.contains(campaignHash)) {
                Logger.debug("Delete campaign because user is not in a segment: " + campaignHash);
                inAppCacheManager.deleteDefinitionAndTriggers(campaignHash);
            }
        }
    }

    /**
     * method for fetching global control groups info
     *
     * @param uuidList list of gcg uuid's to check
     * @return Observable<CheckGlobalControlGroup>
     */
    private Observable<CheckGlobalControlGroup> fetchGCG(List<String> uuidList) {
        // Returns the request unsubscribed, so the caller attaches its own error handling and
        // schedulers.
        return webService.checkGlobalControlGroup(uuidList);
    }

    /**
     * Keeps only variants whose id equals the given id; the result is empty when the stored id no
     * longer exists in the definition, which callers treat as needing a new choice or a backend
     * decision. choosedVariantId must not be null, since equals is called on it.
     */
    private List<Variant> filterUnChosenVariants(List<Variant> variants, String choosedVariantId) {
        List<Variant> filledVariantsList = new ArrayList<>();
        for (Variant variant : variants) {
            if (choosedVariantId.equals(variant.getId())) {
                filledVariantsList.add(variant);
            }
        }
        return filledVariantsList;
    }

    /**
     * One hash per trigger, in trigger order; duplicates remain when several triggers name the
     * same campaign.
     */
    private List<String> getCampaignHashesFromTriggers(List<InAppTrigger> triggers) {
        List<String> campaignHashes = new ArrayList<>();
        for (InAppTrigger trigger : triggers) {
            campaignHashes.add(trigger.getCampaignHash());
        }
        return campaignHashes;
    }

    /**
     * Linear search that keeps scanning after a hit, so with duplicate hashes the last match wins;
     * returns null when none matches.
     */
    private InAppDefinition getDefinitionByCampaignHash(String campaignHash, List<InAppDefinition> defs) {
        InAppDefinition definition = null;
        for (InAppDefinition def : defs) {
            if (def.getCampaignHash().equals(campaignHash)) {
                definition = def;
            }
        }

        return definition;
    }

    /**
     * method used to get instance of InAppOperationsManager
     *
     * @return IInAppOperationsManager instance of this class
     */
    public static IInAppOperationsManager getInstance() {
        // The first call builds the manager, which registers its UI listener and runs the blocking
        // foreground check.
        if (instance == null) {
            instance = new InAppOperationsManager();
        }
        return instance;
    }

    private void handleControlGroupBundleAndSendEvent(String campaignHash, String variantId, ControlGroupsInfo controlGroupsInfo) {
        // The campaign is recorded as displayed even though nothing is rendered here. The global
        // group is checked first, so when both groups are active only the global event, with its
        // group id, is sent.
        inAppCacheManager.saveInAppDisplayed(campaignHash);
        if (controlGroupsInfo.isGCGActive()) {
            Tracker.send(new CustomEvent("inApp.controlGroup", "Profile was assigned to global control group",
                    new TrackerParams.Builder()
                            .add("uuid", Client.getUuid())
                            .add("id", campaignHash)
                            .add("variantId", variantId)
                            .add("type", "global")
                            .add("globalControlGroupId", controlGroupsInfo.getGcgUuid())
                            .build()
            ));
        } else if (controlGroupsInfo.isLocalControlGroupActive()) {
            // Sent only when no global group is active; it carries type campaign and no group id.
            Tracker.send(new CustomEvent("inApp.controlGroup", "Profile was assigned to control group in-app communication",
                    new TrackerParams.Builder()
                            .add("uuid", Client.getUuid())
                            .add("id", campaignHash)
                            .add("variantId", variantId)
                            .add("type", "campaign")
                            .build()
            ));
        }
    }

    private void handleGlobalControlGroup(CheckGlobalControlGroup checkGlobalControlGroup) {
        // Converts every entry of the backend map, whether its flag is true or false, into a
        // record tied to the current client uuid and account id, then saves them in one call.
        List<InAppGCGInfo> inAppGCGInfos = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : checkGlobalControlGroup.getData().getControlGroupsHashmap().entrySet()) {
            inAppGCGInfos.add(new InAppGCGInfo(Client.getUuid(), accountManager.getAccountId(), entry.getKey(), entry.getValue()));
        }
        inAppCacheManager.saveInAppGCGGroupsInfo(inAppGCGInfos);
    }

    /**
     * method for handling inApp definitions. It will do filter-operations in depence on campaign type
     *
     * @param definitionSegments response which was downloaded. contains list of campaign definitions, object contains all below methods for handling definitions.
     */
    private void handleInAppDefinitions(DefinitionSegments definitionSegments) {

        // delete definitions in cache which are removed from new set of definitions

        inAppCacheManager.clearDefinitionsFromUnavailableCampaigns(definitionSegments.getData());
        // Removal of dropped campaigns works on the full response, while the list returned here
        // drives everything below, so campaigns removed by lifetime capping are neither saved nor
        // checked with the backend.
        List<InAppDefinition> definitions = inAppCacheManager.filterCappingForLifetime(definitionSegments.getData());
        Logger.debug("Definitions after filtering for capping lifetime: " + definitions.size());

        // Campaigns whose segment membership the backend must confirm before they are saved.
        List<String> segmentHashes = new ArrayList<>();
        // ABx campaigns whose variant the backend must decide.
        List<String> abxHashes = new ArrayList<>();

        for (InAppDefinition def : definitions) {
            String type = def.getContents().getType();
            String campaignHash = def.getCampaignHash();
            // A campaign waits for a segment check only when isSegment is true and forceSegment is
            // false; forced-segment campaigns are saved now and checked per event in
            // searchForCampaignToBeShown.
            Boolean isSegment = def.getAudience().getIsSegment();
            Boolean forceSegment = def.getAudience().getForceSegment();

            // list of variants, which at the end will be set as our contents.
            List<Variant> abxFilteredVariants;

            // With a stored choice that still matches, the single variant is kept and the
            // definition saved now unless it awaits a segment check. A stored id that matches
            // nothing, or no stored id, sends the hash to the backend, whose answer is applied in
            // updateSegmentsAndAbxVariantsInDefinitions.
            if (type.equals(InAppContentType.ABx.name())) {
                List<Variant> variants;
                String choosedVariant = inAppCacheManager.getChosenVariantIdForCampaign(campaignHash);
                // if variants variant for ABx was not choose and saved to db, we need to get all capaigns states, for the end discover which one is fine
                if (choosedVariant != null) {
                    variants = def.getContents().getVariants();
                    abxFilteredVariants = filterUnChosenVariants(variants, choosedVariant);
                    if (abxFilteredVariants.size() == 0) {
                        abxHashes.add(campaignHash);
                    }
                    if (abxFilteredVariants.size() == 1) {
                        def.getContents().setVariants(abxFilteredVariants);
                        if (!isSegment || forceSegment) {
                            inAppCacheManager.saveInAppDefinitionAndTriggers(def);
                        }
                    }
                } else {
                    abxHashes.add(campaignHash);
                }

                // Segment campaigns are queued whatever the variant outcome above, so an ABx
                // segment campaign is saved only after the backend call.
                if (isSegment && !forceSegment) {
                    segmentHashes.add(campaignHash);
                }
            }

            // Unlike ABx, the variant choice here is local: a stored id is reused when it still
            // matches, otherwise chooseAndSaveVariant draws and persists a new one.
            if (type.equals(InAppContentType.AB.name())) {
                Logger.debug("InApp section AB started");

                List<Variant> filledVariants;
                // check if campaigns already has selected any variant
                String choosedVariant = inAppCacheManager.getChosenVariantIdForCampaign(campaignHash);
                // if choosed variant was found, we need to filter all variants and leave only choosed one
                if (choosedVariant != null) {
                    List<Variant> variants = def.getContents().getVariants();
                    filledVariants = filterUnChosenVariants(variants, choosedVariant);
                    // if list of available variants is empty, we need to choose new one for AB campaign
                    if (filledVariants.size() == 0) {
                        // The definition still holds its full variant list at this point, so the
                        // new draw covers every variant.
                        List<Variant> newVariants = chooseAndSaveVariant(def);
                        def.getContents().setVariants(newVariants);
                    }
                    if (filledVariants.size() == 1) {
                        def.getContents().setVariants(filledVariants);
                    }
                } else {
                    filledVariants = chooseAndSaveVariant(def);
                    def.getContents().setVariants(filledVariants);
                }
                // save only our choosen variant
                if (isSegment && !forceSegment) {
                    // Deferred until the backend confirms membership.
                    segmentHashes.add(campaignHash);
                } else {
                    // Saved with only the chosen variant left in its contents.
                    inAppCacheManager.saveInAppDefinitionAndTriggers(def);
                }
            }

            if (type.equals(InAppContentType.ONE.name())) {
                Logger.debug("InApp section ONE started : " + campaignHash);
                // segment campaigns are checked on the backend before being saved
                if (isSegment && !forceSegment) {
                    segmentHashes.add(campaignHash);
                } else {
                    Logger.debug("Saving campaign to cache: " + def.getCampaignHash());
                    inAppCacheManager.saveInAppDefinitionAndTriggers(def);
                }
            }
        }

        // No campaign needs a backend decision, so the download finishes now, and
        // makeSegmentAndAbxCheck returns at once on the same empty lists. Otherwise completion
        // waits for that call's success or error callback.
        if (abxHashes.isEmpty() && segmentHashes.isEmpty()) {
            onDefinitionDownloadingProcessCompleted();
        }

        makeSegmentAndAbxCheck(definitions, abxHashes, segmentHashes);

        // The optional control group prefetch runs alongside the segment check and does not affect
        // completion.
        if (Ixlera.settings.inAppMessaging.checkGlobalControlGroupsOnDefinitionsFetch) {
            checkGlobalControlGroupsForGCGUuids(definitions);
        }
    }

    /**
     * method is used to check if global control group is active (set as tru in one of bundle check)p
     *
     * @param inAppGCGInfos list of objects with global control group info
     */
    private InAppGCGInfo isActiveGCG(List<InAppGCGInfo> inAppGCGInfos) {
        // Returns the first record that marks the client as inside a group, or null when none
        // does, including for an empty list.
        for (InAppGCGInfo gcg : inAppGCGInfos) {
            if (gcg.isInGCG()) {
                return gcg;
            }
        }
        return null;
    }

    /**
     * Runs the check task with the application context and blocks on get() until it answers; any
     * exception, including interruption, counts as background.
     */
    private boolean isApplicationCurrentlyInForeground() {
        boolean isInForeground;
        try {
            isInForeground = new IxleraForegroundCheckTask().execute(Ixlera.getApplicationContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
            isInForeground = false;
        }
        return isInForeground;
    }

    /**
     * Sends segment and ABx hashes in one request; returns without a call when both lists are
     * empty.
     */
    private void makeSegmentAndAbxCheck(List<InAppDefinition> definitions, List<String> abxHashes, List<String> segmentHashes) {
        if (abxHashes.isEmpty() && segmentHashes.isEmpty()) {
            return;
        }
        // here we are performing check segments and abx api call in single retrofit call
        CheckAbxAndSegmentPayload checkAbxAndSegmentPayload = new CheckAbxAndSegmentPayload(segmentHashes, abxHashes);

        // Disposing the earlier request means only the latest call's callbacks complete the
        // download.
        DisposableUtils.dispose(checkSegmentAndAbxDisposable);
        checkSegmentAndAbxDisposable = webService.checkAbxAndSegments(checkAbxAndSegmentPayload).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CheckAbxAndSegment, CheckAbxAndSegment>() {
                    @Override
                    public CheckAbxAndSegment apply(CheckAbxAndSegment checkAbxAndSegment) throws Exception {
                        return checkAbxAndSegment;
                    }
                })
                .subscribe(new Consumer<CheckAbxAndSegment>() {
                    @Override
                    public void accept(CheckAbxAndSegment checkAbxAndSegment) throws Exception {
                        // Order matters: campaigns outside their segment are deleted first, then
                        // in-segment ones are saved with their backend variant, and only then is
                        // the download marked complete, so replayed events see the final cache.
                        deleteDefinitionsOutOfSegment(checkAbxAndSegment, segmentHashes);
                        updateSegmentsAndAbxVariantsInDefinitions(checkAbxAndSegment, definitions);
                        onDefinitionDownloadingProcessCompleted();
                    }
                },  new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure, every queued segment campaign is deleted, because a null
                        // response counts as no campaign being in segment; ABx campaigns outside
                        // segmentHashes are neither saved nor deleted here.
                        Logger.error(throwable.getMessage());
                        // if any error thrown during process, we need to assume the worst case
                        deleteDefinitionsOutOfSegment(null, segmentHashes);
                        onDefinitionDownloadingProcessCompleted();
                    }
                });
    }

    /**
     * Buffered events are replayed only on the first completion and only in foreground; every
     * completion clears the download guard and calls prepareTimeLimit, so checkAvailableInApps can
     * later start another download.
     */
    private void onDefinitionDownloadingProcessCompleted() {
        if (!areDefinitionsDownloaded) {
            areDefinitionsDownloaded = true;
            if (isApplicationInForeground) {
                inAppEventBufferHelper.triggerCachedEvents();
            }
        }
        isDownloadingProcessStarted = false;

        inAppCron.prepareTimeLimit();
    }

    private Observable<RenderJinja> renderJinjaOrForceCheckSegment(InAppDefinition definition, HashMap<String, Object> context, Event event, Boolean shouldRender) {
        // The payload names the first variant, which earlier steps reduce to the chosen one;
        // shouldRender travels to the backend inside the campaign details.
        CampaignDetails campaignDetails = new CampaignDetails(definition.getCampaignHash(), definition.getContents().getVariants().get(0).getId(), shouldRender);

        // A null app context becomes an empty map, so the payload always carries one.
        if (context == null) {
            context = new HashMap<>();
        }
        RenderJinjaContext renderJinjaContext = new RenderJinjaContext(context, event);

        RenderJinjaOrCheckSegmentPayload renderJinjaOrCheckSegmentPayload = new RenderJinjaOrCheckSegmentPayload(renderJinjaContext, campaignDetails);

        // Event-driven calls pass null as the first argument, while showTestInApp passes true.
        return webService.renderJinjaOrForceCheckSegment(null, renderJinjaOrCheckSegmentPayload);
    }

    private void searchForCampaignToBeShown(List<InAppDefinition> filteredDefinitions, Event event) {

        if (!filteredDefinitions.isEmpty()) {
            // Definitions are sorted by ascending priority value and go through concatMap stages,
            // so one definition's asynchronous checks finish before the next one's begin. Before
            // any network work, a definition is skipped if a campaign is already on screen, its
            // time conditions fail, or capping fails, which may send a capping event.
            Observable.fromIterable(sortDefinitiontsByPriority(filteredDefinitions))
                    .filter(definition -> !inAppRenderingManager.isCampaignCurrentlyShown())
                    .filter(inAppCacheManager::isTimeConditionsPassed)
                    .filter(this::checkCappingAndSendEvent)
                    .concatMap(new Function<InAppDefinition, ObservableSource<ControlGroupBundle>>() {
                        @Override
                        public ObservableSource<ControlGroupBundle> apply(final InAppDefinition activeDefinition) throws Throwable {

                            final ControlGroupBundle controlGroupBundle = new ControlGroupBundle();
                            controlGroupBundle.setInAppDefinition(activeDefinition);

                            // A control-group variant marks the local group active; the definition
                            // still flows on so the assignment can be recorded instead of
                            // rendered.
                            if (activeDefinition.getContents().getVariants().get(0).getType().equals(VariantType.CONTROL_GROUP.name())) {
                                controlGroupBundle.setLocalControlGroupActive(true);
                            }

                            // Definitions without global control group ids go straight to the
                            // final just().
                            if (!activeDefinition.getOptions().getUsesGlobalControlGroups().isEmpty()) {
                                Logger.debug("GCG checking from db");
                                String clientUuid = Client.getUuid();
                                List<InAppGCGInfo> cachedGroups = inAppCacheManager.searchForGCG(activeDefinition.getOptions().getUsesGlobalControlGroups(), clientUuid);
                                // Cached records answer without a request; an empty cache result
                                // falls through to the backend path.
                                if (!cachedGroups.isEmpty()) {
                                    InAppGCGInfo gcg = isActiveGCG(cachedGroups);
                                    if (gcg != null) {
                                        controlGroupBundle.setGlobalControlGroupActive(true);
                                        controlGroupBundle.setActiveGlobalControlGroupUuid(gcg.getControlGroupUuid());
                                    }
                                    Logger.debug("gcg active is: " + controlGroupBundle.isGlobalControlGroupActive() + " uuid: " + controlGroupBundle.getActiveGlobalControlGroupUuid());
                                    return Observable.just(controlGroupBundle);
                                } else {
                                    Logger.debug("no gcg in storage found next step");
                                    // When the limiter refuses, the canContinueProcessing filter
                                    // drops this definition and the next one is tried.
                                    boolean canCallToBackend = circuitBreakerManager.isAllowed("check_gcg");
                                    Logger.debug("request can be executed: " + canCallToBackend);
                                    if (canCallToBackend) {
                                        Logger.debug("Can call to backend");
                                        // Errors become an empty stream after a render-fail event,
                                        // so this definition yields nothing and concatMap moves to
                                        // the next one.
                                        return fetchGCG(activeDefinition.getOptions().getUsesGlobalControlGroups())
                                                .onErrorResumeNext(error -> {
                                                    // Only HTTP 5xx responses count toward the limiter;
                                                    // other HTTP codes and non-HTTP failures do not.
                                                    if (error instanceof HttpException && (((HttpException) error).code() >= 500)) {
                                                        circuitBreakerManager.recordEvent("check_gcg");
                                                    }
                                                    Logger.debug("error resume next");
                                                    ClassNameLogger.logWarning(this, "Failed to check control groups: " + error.getClass().getSimpleName());
                                                    sendRenderFailEvent(activeDefinition.getCampaignHash(), activeDefinition.getContents().getVariants().get(0).getId(), "Error while fetching control groups: " + error.getMessage());
                                                    return Observable.empty();
                                                })
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(Schedulers.io())
                                                .map(new Function<CheckGlobalControlGroup, ControlGroupBundle>() {
                                                    @Override
                                                    public ControlGroupBundle apply(CheckGlobalControlGroup checkGlobalControlGroup) throws Exception {
                                                        // A known client takes an entry marked true as the
                                                        // active group, stores all entries and clears
                                                        // limiter events; missing data or an unknown client
                                                        // records a limiter event and stops this definition.
                                                        if (checkGlobalControlGroup.getData() != null && checkGlobalControlGroup.getData().getClientKnown()) {
                                                            for (Map.Entry<String, Boolean> entry : checkGlobalControlGroup.getData().getControlGroupsHashmap().entrySet()) {
                                                                if (entry.getValue()) {
                                                                    controlGroupBundle.setGlobalControlGroupActive(true);
                                                                    controlGroupBundle.setActiveGlobalControlGroupUuid(entry.getKey());
                                                                    break;
                                                                }
                                                            }
                                                            handleGlobalControlGroup(checkGlobalControlGroup);
                                                            circuitBreakerManager.deleteEvents("check_gcg");
                                                        } else {
                                                            circuitBreakerManager.recordEvent("check_gcg");
                                                            controlGroupBundle.setCanContinueProcessing(false);
                                                        }
                                                        return controlGroupBundle;
                                                    }
                                                });
                                    } else {
                                        Logger.debug("Cannot continue processing");
                                        controlGroupBundle.setCanContinueProcessing(false);
                                    }
                                }
                            }
                            // Reached for definitions without global groups and when the limiter
                            // refuses.
                            return Observable.just(controlGroupBundle);
                        }
                    })
                    .filter(controlGroupBundle -> controlGroupBundle.canContinueProcessing())

                    .concatMap(new Function<ControlGroupBundle, ObservableSource<RenderJinjaBundle>>() {
                        @Override
                        public ObservableSource<RenderJinjaBundle> apply(ControlGroupBundle controlGroupBundle) throws Exception {
                            final InAppDefinition definitionFromBundle = controlGroupBundle.getInAppDefinition();
                            final ControlGroupsInfo controlGroupsInfo = new ControlGroupsInfo(
                                    controlGroupBundle.isGlobalControlGroupActive(),
                                    controlGroupBundle.isLocalControlGroupActive(),
                                    controlGroupBundle.getActiveGlobalControlGroupUuid());

                            // The backend call is made even when a control group is active, with
                            // shouldRender false, so the forced segment check still runs before
                            // the next stage records the assignment.
                            if (definitionFromBundle.getAudience().getForceSegment()) {

                                Variant variant = definitionFromBundle.getContents().getVariants().get(0);
                                Boolean shouldRender = true;
                                if (controlGroupBundle.isAnyControlGroupActive()) {
                                    shouldRender = false;
                                }

                                InAppMessageData messageData = new InAppMessageData(definitionFromBundle.getCampaignHash(), variant.getId(),
                                        definitionFromBundle.getOptions().getAdditionalParameters(), false);
                                // The app listener may add context for rendering; a null answer is
                                // replaced by an empty map in renderJinjaOrForceCheckSegment.
                                HashMap<String, Object> clientContextOrNull = callback.onContextFromAppRequired(messageData);
                                // Effectively final copy needed by the inner map function.
                                final Boolean shouldRenderFinal = shouldRender;
                                return renderJinjaOrForceCheckSegment(
                                        definitionFromBundle,
                                        clientContextOrNull, event,
                                        shouldRender).
                                        onErrorResumeNext(error -> {
                                            ClassNameLogger.logWarning(this, "Failed to force check segment: " + error.getClass().getSimpleName());
                                            sendRenderFailEvent(definitionFromBundle.getCampaignHash(), definitionFromBundle.getContents().getVariants().get(0).getId(), error.getMessage());
                                            return Observable.empty();
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .map(new Function<RenderJinja, RenderJinjaBundle>() {
                                            @Override
                                            public RenderJinjaBundle apply(RenderJinja renderJinja) throws Exception {
                                                RenderJinjaBundle renderJinjaBundle = new RenderJinjaBundle(renderJinja, shouldRenderFinal, definitionFromBundle, controlGroupsInfo);
                                                renderJinjaBundle.setForceCheckSegment(true);
                                                return renderJinjaBundle;
                                            }
                                        });
                            }

                            // get first variant ( we are always taking first one variant from variants list and it will be only one in this step, his logic
                            // is done in previous steps
                            Variant variant = definitionFromBundle.getContents().getVariants().get(0);
                            // A non-forced campaign in a control group is recorded as displayed,
                            // its event is sent, and the search finishes without rendering.
                            if (controlGroupBundle.isAnyControlGroupActive()) {
                                handleControlGroupBundleAndSendEvent(definitionFromBundle.getCampaignHash(), variant.getId(), controlGroupsInfo);
                                RenderJinjaBundle renderJinjaBundle = new RenderJinjaBundle();
                                renderJinjaBundle.setSearchFinished(true);
                                return Observable.just(renderJinjaBundle);
                            } else {
                                // Dynamic variants are rendered remotely and shown in the next
                                // stage; shouldRender is true here because no control group is
                                // active.
                                if (variant.getIsDynamic()) {

                                    InAppMessageData messageData = new InAppMessageData(definitionFromBundle.getCampaignHash(), variant.getId(),
                                            definitionFromBundle.getOptions().getAdditionalParameters(), false);
                                    HashMap<String, Object> clientContextOrNull = callback.onContextFromAppRequired(messageData);
                                    return renderJinjaOrForceCheckSegment(
                                            definitionFromBundle,
                                            clientContextOrNull, event,
                                            true).
                                            onErrorResumeNext(error -> {
                                                ClassNameLogger.logWarning(this, "Failed to render jinja: " + error.getClass().getSimpleName());
                                                sendRenderFailEvent(definitionFromBundle.getCampaignHash(), definitionFromBundle.getContents().getVariants().get(0).getId(), error.getMessage());
                                                return Observable.empty();
                                            }).subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .map(new Function<RenderJinja, RenderJinjaBundle>() {
                                                @Override
                                                public RenderJinjaBundle apply(RenderJinja renderJinja) throws Exception {
                                                    RenderJinjaBundle renderJinjaBundle = new RenderJinjaBundle(renderJinja, true, definitionFromBundle, controlGroupsInfo);
                                                    renderJinjaBundle.setDynamic(true);
                                                    return renderJinjaBundle;
                                                }
                                            });
                                } else {
                                    // Static variants are shown straight from this stage, and the
                                    // finished bundle ends the search through takeWhile.
                                    Variant variantFromDefinition = definitionFromBundle.getContents().getVariants().get(0);
                                    showInApp(variantFromDefinition, definitionFromBundle.getCampaignHash(), definitionFromBundle.getOptions());
                                    RenderJinjaBundle renderJinjaBundle = new RenderJinjaBundle();
                                    renderJinjaBundle.setSearchFinished(true);
                                    return Observable.just(renderJinjaBundle).subscribeOn(Schedulers.io());
                                }
                            }
                        }
                    })
                    .concatMap(new Function<RenderJinjaBundle, ObservableSource<RenderJinjaBundle>>() {
                        @Override
                        public ObservableSource<RenderJinjaBundle> apply(RenderJinjaBundle renderJinjaBundle) throws Exception {
                            final RenderJinja renderJinjaFromBundle = renderJinjaBundle.getRenderJinja();
                            // A missing response or missing data leaves searchFinished false, so
                            // the bundle passes takeWhile and the next definition is tried.
                            if (renderJinjaBundle.getForceCheckSegment() && renderJinjaFromBundle != null && renderJinjaFromBundle.getData() != null) {
                                if (renderJinjaBundle.getShouldRender()) {
                                    showInApp(renderJinjaFromBundle.getData().getVariant(), renderJinjaFromBundle.getData().getCampaignHash(), renderJinjaBundle.getInAppDefinition().getOptions());
                                    renderJinjaBundle.setSearchFinished(true);
                                } else {
                                    // The campaign hash and variant id here come from the backend
                                    // data, not from the local definition.
                                    handleControlGroupBundleAndSendEvent(renderJinjaFromBundle.getData().getCampaignHash(), renderJinjaFromBundle.getData().getVariant().getId(), renderJinjaBundle.getControlGroupsInfo());
                                    renderJinjaBundle.setSearchFinished(true);
                                }
                            }

                            if (renderJinjaBundle.getDynamic() && renderJinjaFromBundle != null && renderJinjaFromBundle.getData() != null) {
                                showInApp(renderJinjaFromBundle.getData().getVariant(), renderJinjaFromBundle.getData().getCampaignHash(), renderJinjaBundle.getInAppDefinition().getOptions());
                                renderJinjaBundle.setSearchFinished(true);
                            }

                            return Observable.just(renderJinjaBundle);
                        }
                    })
                    .takeWhile(bundle -> bundle.isSearchFinished() == false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<RenderJinjaBundle>() {
                        @Override
                        public void accept(RenderJinjaBundle bundle) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors not turned into empty streams end the whole search and are
                            // only logged.
                            ClassNameLogger.logWarning(this, "Error while searching for inapp: " + throwable.getMessage());
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    private void sendCappingBlockedEvent(Variant variant, String campaignHash, HashMap<String, Object> addParams) {
        // The campaign's additional parameters are merged into the event with addAll after the
        // standard fields.
        Tracker.send(new CustomEvent("inApp.capping", "In-app message render was blocked by capping",
                new TrackerParams.Builder()
                        .add("id", campaignHash)
                        .add("variantId", variant.getId())
                        .add("uuid", Client.getUuid())
                        .addAll(addParams)
                        .build()
        ));
    }

    private void sendRenderFailEvent(String campaignHash, String variantID, String errorMessage) {
        // Every failure passed in is reported with the Connection Issue prefix in front of its
        // message.
        Tracker.send(new CustomEvent("inApp.renderFail", "In-app message render failed",
                new TrackerParams.Builder()
                        .add("uuid", Client.getUuid())
                        .add("error", "Connection Issue: " + errorMessage)
                        .add("id", campaignHash)
                        .add("variantId", variantID)
                        .build()
        ));
    }

    /**
     * this method will show campaign
     *
     * @param variant       which will be showed
     * @param campaignHash  hash of the shown campaign
     * @param options       options of the shown campaign
     */
    private void showInApp(Variant variant, String campaignHash, Options options) {
        // Event-driven shows pass false as the last argument; test shows go through
        // showTestingInApp instead.
        inAppRenderingManager.show(variant, campaignHash, options, false);
    }

    /**
     * method for sorting definitions in array in depence op priority
     *
     * @param campaignDefinitions definitions to be sorted
     * @return sorted definitions
     */
    private List<InAppDefinition> sortDefinitiontsByPriority(List<InAppDefinition> campaignDefinitions) {
        // Sorts the caller's list in place by ascending priority and returns that same list;
        // Collections.sort is stable, so equal priorities keep their incoming order. Example:
        // priorities 3, 1, 2 come out as 1, 2, 3.
        Collections.sort(campaignDefinitions, new Comparator<InAppDefinition>() {
            @Override
            public int compare(InAppDefinition o1, InAppDefinition o2) {
                return o1.getOptions().getPriority().compareTo(o2.getOptions().getPriority());
            }
        });

        return campaignDefinitions;
    }

    /**
     * in this method we will compare response from segments and abs operations.
     * we need to extract segment object from response class and create updated campaignDefiniont object
     * from new object and old object
     *
     * @param checkAbxAndSegment response with segment and abx
     * @param localDefinition    definition whose we have in cache
     */
    private void updateSegmentsAndAbxVariantsInDefinitions(CheckAbxAndSegment checkAbxAndSegment, List<InAppDefinition> localDefinition) {

        // Only entries marked in segment are applied: each is matched to its local definition,
        // narrowed to the backend variant when one is returned, and all are saved together.
        // Entries whose hash has no local definition are skipped.
        List<AbxAndSegmentDetails> abxAndSegmentDetailsList = checkAbxAndSegment.getData().getCampaigns();
        List<InAppDefinition> resultDefinition = new ArrayList<>();
        for (AbxAndSegmentDetails abxAndSegmentDetails : abxAndSegmentDetailsList) {
            if (abxAndSegmentDetails.getIsSegment()) {

                InAppDefinition inAppDefinition = getDefinitionByCampaignHash(abxAndSegmentDetails.getCampaignHash(), localDefinition);

                if (inAppDefinition == null) {
                    continue;
                }
                if (abxAndSegmentDetails.getIsSegment() != null) {
                    inAppDefinition.getAudience().setIsSegment(abxAndSegmentDetails.getIsSegment());
                }

                if (abxAndSegmentDetails.getVariantId() != null) {
                    List<Variant> filledVariants = filterUnChosenVariants(inAppDefinition.getContents().getVariants(), abxAndSegmentDetails.getVariantId());
                    // Persisting the variant lets the next download reuse it through
                    // getChosenVariantIdForCampaign.
                    inAppCacheManager.saveVariant(inAppDefinition.getCampaignHash(), abxAndSegmentDetails.getVariantId());
                    inAppDefinition.getContents().setVariants(filledVariants);
                }
                resultDefinition.add(inAppDefinition);
            }
        }

        inAppCacheManager.saveInAppDefinitionsAndTriggers(resultDefinition);
    }

    @Override
    public void checkAvailableInApps(Boolean forceDownload) {
        // Does nothing while the SDK is disabled or a download is already running; a forced
        // request made during a running download is dropped, not queued.
        if (Ixlera.settings.sdk.isSDKEnabled()) {
            if (!isDownloadingProcessStarted) {
                isDownloadingProcessStarted = true;
                checkInappDefinitions(forceDownload);
            }
        }
    }

    /**
     * Expired definitions, variants and group info are cleared on both paths first. A forced call
     * always downloads; otherwise the cron decides, and when no download is due the cached
     * definitions count as ready and buffered events replay in foreground.
     */
    public void checkInappDefinitions(Boolean forceDownload) {
        // forceDownload is unboxed here, so it must not be null.
        if (forceDownload) {
            // clear expired definitions, variants and global control groups
            inAppCacheManager.clearExpiredDefinitionsAndVariantsAndGCGFromCache();
            retrieveInappDefinitions();
        } else {
            inAppCacheManager.clearExpiredDefinitionsAndVariantsAndGCGFromCache();
            if (inAppCron.isTimeLimitPassed()) {
                retrieveInappDefinitions();
            } else {
                // This path finishes synchronously, so it clears the download guard itself instead
                // of calling onDefinitionDownloadingProcessCompleted, and leaves the cron time
                // limit untouched.
                areDefinitionsDownloaded = true;
                if (isApplicationInForeground) {
                    inAppEventBufferHelper.triggerCachedEvents();
                }
                isDownloadingProcessStarted = false;
            }
        }
    }

    @Override
    public void checkMatchingCampaigns(Event event) {
        try {
            Logger.debug("CheckMatchingCampaigns: for event: " +event.getAction());

            // Events arriving before definitions are ready or while the app is in background are
            // buffered, and the buffer helper replays them later.
            if (areDefinitionsDownloaded && isApplicationInForeground) {
                showMatchingCampaign(event);
            } else {
                inAppEventBufferHelper.saveEventForInAppBuffer(event);
            }
        } catch (Exception ex) {
            // Any exception is logged here and never reaches the caller.
            Logger.error("Error CheckMatchingCampaigns: " + ex.getMessage());
        }
    }

    @Override
    public Boolean isCampaignShown() {
        return inAppRenderingManager.isCampaignCurrentlyShown();
    }

    @Override
    public void onClientContextChanged() {
        // Group info for the current uuid is cleared first; client ids in the stored tables are
        // updated only when an account id exists, then a forced download runs, subject to the
        // download guard.
        inAppCacheManager.clearGCGForUuid(Client.getUuid());
        if (accountManager.getAccountId() != null) {
            inAppCacheManager.updateClientIdInDisplayTable(Client.getUuid());
            inAppCacheManager.updateClientIdInVariantsTable(Client.getUuid());
            inAppCacheManager.updateClientIdInDefinitionsTable(Client.getUuid());
        }
        checkAvailableInApps(true);
    }

    @Override
    public void registerInAppListener(OnInAppListener listener) {
        // A null listener is ignored, leaving the previous one in place for both context requests
        // and rendering.
        if (listener != null) {
            callback = listener;
            inAppRenderingManager.setInAppListener(callback);
        }
    }

    @Override
    public void removeInAppListener() {
        // Only the rendering manager's listener is reset; callback keeps the last registered
        // listener for context requests.
        inAppRenderingManager.setInAppListener(OnInAppListener.NULL);
    }

    public void retrieveInappDefinitions() {
        // Any earlier definitions request is disposed, so only one download delivers results.
        DisposableUtils.dispose(inappDisposable);
        inappDisposable = webService.getDefinitions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DefinitionSegments>() {
                               @Override
                               public void accept(DefinitionSegments definitionSegments) throws Exception {
                                   // Runs on the Android main thread, so definition handling and
                                   // the flag updates it triggers happen there.
                                   handleInAppDefinitions(definitionSegments);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Logger.error("Error while processing definitions: " + throwable.getMessage());
                                // A failed download still marks definitions ready so events are
                                // matched against whatever is cached, clears the guard and calls
                                // prepareTimeLimit; it does not replay buffered events.
                                areDefinitionsDownloaded = true;
                                isDownloadingProcessStarted = false;
                                inAppCron.prepareTimeLimit();
                            }
                        });
    }

    @Override
    public void setCampaignIsShown(Boolean isShown) {
        // The rendering manager holds the shown state that the first filter in
        // searchForCampaignToBeShown reads.
        inAppRenderingManager.setIsCampaignCurrentlyShown(isShown);
    }

    public void showMatchingCampaign(Event theEvent) {
        Logger.debug("Checking if event matches triggers. Event: " + theEvent.getAction());
        // Triggers are looked up by event action only; attribute expressions are checked
        // afterwards in checkExpressions.
        List<InAppTrigger> triggers = inAppCacheManager.searchForTrigger(theEvent.getAction());
        // With no matching trigger nothing else runs.
        if (triggers.size() > 0) {
            List<String> campaignHashes = getCampaignHashesFromTriggers(triggers);
            List<InAppDefinition> resultDefinitions = inAppCacheManager.getDefinitionsByCampaignHash(campaignHashes);
            Logger.debug("InApps matching trigger: " + resultDefinitions.size());
            List<InAppDefinition> filteredDefinitions = checkExpressions(theEvent, resultDefinitions);
            Logger.debug("InApps matching trigger after expressions check: " + filteredDefinitions.size());
            searchForCampaignToBeShown(filteredDefinitions, theEvent);
        }
    }

    @Override
    public void showTestInApp(String messageUuid, String variantId) {
        // Test shows pass true as both the test flag and the render flag, and block the calling
        // thread until the backend answers.
        CampaignDetails details = new CampaignDetails(messageUuid, variantId, true);
        InAppMessageData messageData = new InAppMessageData(messageUuid, variantId, new HashMap<>(), true);
        HashMap<String, Object> clientContextOrNull = callback.onContextFromAppRequired(messageData);
        // A null context from the app becomes an empty map.
        if (clientContextOrNull == null) {
            clientContextOrNull = new HashMap<>();
        }
        RenderJinjaContext renderJinjaContext = new RenderJinjaContext(clientContextOrNull);
        RenderJinjaOrCheckSegmentPayload renderJinjaOrCheckSegmentPayload = new RenderJinjaOrCheckSegmentPayload(renderJinjaContext, details);

        try {
            // blockingFirst waits for the first response; any failure, including a stream that
            // ends without a response, lands in the catch and is only logged.
            RenderJinja jinjaorForceCheck = webService
                    .renderJinjaOrForceCheckSegment(true, renderJinjaOrCheckSegmentPayload)
                    .subscribeOn(Schedulers.io())
                    .blockingFirst();
            inAppRenderingManager.showTestingInApp(jinjaorForceCheck.getData().getVariant(), jinjaorForceCheck.getData().getCampaignHash());
        } catch (Exception e) {
            ClassNameLogger.logWarning(this, "Failed to render jinja or check force segment: " + e.getMessage());
            Logger.error("Rendering Jinja or Force check segment failed due to connection error");
        }
    }
}
