/*
 * Builds the request body that carries a purchase together with the session, app, SDK, device,
 * consent, user property, lifetime timing stats and abTests data. Mapper.fromDomain reads each
 * piece from a PurchasesRepository, converts it with the matching mapper or by hand, and passes
 * the results to the constructor, which only stores them. Time values are cut to whole seconds
 * along the way.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.PurchasesRepository;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.time.Duration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InitRequest {
    @SerializedName(value = "purchase")
    @NotNull
    private final PurchaseDto purchase;
    @SerializedName(value = "session_id")
    @NotNull
    private final String sessionId;
    @SerializedName(value = "app")
    @NotNull
    private final AppInfo app;
    @SerializedName(value = "sdk")
    @NotNull
    private final SdkInfoDto sdk;
    @SerializedName(value = "test")
    private final boolean test;
    @SerializedName(value = "verbose")
    private final boolean verbose;
    @SerializedName(value = "device")
    @Nullable
    private final DeviceDTO device;
    @SerializedName(value = "consent")
    @NotNull
    private final ConsentDTO consent;
    @SerializedName(value = "user_properties")
    @NotNull
    private final UserAttributesDto userProperties;
    @SerializedName(value = "lts")
    @Nullable
    private final FrequencyCappingDTO timingStats;
    @SerializedName(value = "ab_tests")
    @Nullable
    private final List<PlacementDTO> abTests;

    /**
     * The constructor takes an ArrayList of abTests but keeps it in a List field; a null argument
     * is stored as is.
     */
    public InitRequest(
            @NotNull PurchaseDto purchaseDto,
            @NotNull String sessionId,
            @NotNull AppInfo appInfo,
            @NotNull SdkInfoDto sdkInfoDto,
            boolean test,
            boolean verbose,
            @Nullable DeviceDTO deviceDto,
            @NotNull ConsentDTO consentDTO,
            @NotNull UserAttributesDto userAttributesDto,
            @Nullable FrequencyCappingDTO frequencyCappingDTO,
            @Nullable ArrayList<PlacementDTO> abTests) {
        this.purchase = purchaseDto;
        this.sessionId = sessionId;
        this.app = appInfo;
        this.sdk = sdkInfoDto;
        this.test = test;
        this.verbose = verbose;
        this.device = deviceDto;
        this.consent = consentDTO;
        this.userProperties = userAttributesDto;
        this.timingStats = frequencyCappingDTO;
        this.abTests = abTests;
    }

    public static final class Mapper {
        @NotNull
        public static InitRequest fromDomain(@NotNull PurchasesRepository repository) {
            final var purchase = repository.purchase;
            // The event timestamp is divided by 1000 with integer truncation before it reaches
            // event_timestamp; for example, 12,345 becomes 12.
            final var purchaseDto = new PurchaseDto(
                    purchase.id,
                    purchase.sessionId,
                    purchase.eventTimestamp / 1000,
                    purchase.amount,
                    purchase.currency,
                    purchase.sku,
                    purchase.name
            );
            final var sessionId = repository.sessionId;
            final var appDto = AppInfoMapper.fromDomain(repository.app);
            final var sdkDto = SdkInfoMapper.fromDomain(repository.app);
            final var test = repository.test;
            final var verbose = repository.verbose;
            final var device = DeviceDTO.Companion.from(repository.device);
            final var consent = ConsentDTO.ConsentMapper.fromDomain(repository.consent);
            final var userProperties = repository.userProperties;
            // Builds the user attributes field by field. A null or blank user id (for example "
            // ") is sent as null. The install date's getTime() is divided by 1000 with truncation.
            // The three purchase summary values all become null together when there is no summary.
            // The custom properties are not null-checked.
            final var attributesDto = new UserAttributesDto(
                    userProperties.getUserId() == null || StringsKt.isBlank(userProperties.getUserId()) ? null : userProperties.getUserId(),
                    userProperties.getInstallDate() == null ? null : userProperties.getInstallDate().getTime() / 1000,
                    userProperties.getPurchaseSummary() == null ? null : userProperties.getPurchaseSummary().getNumberOfPurchases(),
                    userProperties.getPurchaseSummary() == null ? null : userProperties.getPurchaseSummary().getTotalAmountSpent(),
                    userProperties.getPurchaseSummary() == null ? null : userProperties.getPurchaseSummary().getCurrencyCode(),
                    userProperties.getCustomProperties().getAll());
            final var stats = repository.timingStats;
            final var lifetime = stats.lifetime;
            // Ad types are keyed by their serialized value
            final Map<AdType, Float> valuesByAdType = lifetime.valuesByAdType;
            final LinkedHashMap<String, Float> valuesByTypeName;
            if (valuesByAdType != null) {
                // MapsKt.mapCapacity sizes the map for the entry count, so filling it needs no
                // rehash. The LinkedHashMap keeps the source map's iteration order. If two ad
                // types share a getValue() string, the later entry overwrites the earlier one.
                valuesByTypeName = new LinkedHashMap<>(MapsKt.mapCapacity(valuesByAdType.size()));
                for (final Map.Entry<AdType, Float> entry : valuesByAdType.entrySet()) {
                    valuesByTypeName.put(entry.getKey().getValue(), entry.getValue());
                }
            } else valuesByTypeName = null;
            // getInWholeSeconds truncates rather than rounds, so 90.7 seconds becomes 90.
            final var frequencyCappingDto = new FrequencyCappingDTO(
                    Duration.getInWholeSeconds_impl(lifetime.timeSinceFirstActivity),
                    Long.valueOf(Duration.getInWholeSeconds_impl(lifetime.timeSinceLastActivity)),
                    lifetime.sessionCount,
                    valuesByTypeName);
            final var abTests = repository.abTests;
            final ArrayList<PlacementDTO> abTestDto;
            if (abTests != null) {
                // collectionSizeOrDefault uses the list's size when abTests is a Collection and 10
                // otherwise; the number only sets the starting capacity.
                abTestDto = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(abTests, 10));
                for (final var abTest : abTests) {
                    // Each test keeps its id, type, name and group, so the output list has the
                    // same order and length as the input.
                    abTestDto.add(new PlacementDTO(abTest.id, abTest.type, abTest.name, abTest.group));
                }
            } else abTestDto = null;
            return new InitRequest(purchaseDto, sessionId, appDto, sdkDto, test, verbose,
                    device, consent, attributesDto, frequencyCappingDto, abTestDto
            );
        }
    }
}
