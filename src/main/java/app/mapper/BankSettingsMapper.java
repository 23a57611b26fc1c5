/*
 * Converts settings DTOs from the remote layer into app entity models. toBanks builds two lists
 * from the same QRBank objects: every bank, and the subset whose package StoreLinkResolver reports
 * as installed. toSettingsInfo copies the scalar settings and, when a replace-app block exists,
 * nests a ReplaceApp whose store links come from toStoreLinks. Null string fields of bank DTOs
 * become empty strings, while settings fields are mostly copied as given.
 */
package app.mapper;

import app.store.StoreLinkResolver;
import app.util.CollectionUtils;

import com.renrevia.sklad.data.entity.settings.Banks;
import com.renrevia.sklad.data.entity.settings.QRBank;
import com.renrevia.sklad.data.entity.settings.ReplaceApp;
import com.renrevia.sklad.data.entity.settings.SettingsInfo;
import com.renrevia.sklad.data.entity.settings.StoreLinks;
import com.renrevia.sklad.data.remote.dto.settings.QRBankDto;
import com.renrevia.sklad.data.remote.dto.settings.ReplaceAppDto;
import com.renrevia.sklad.data.remote.dto.settings.SettingsAppDto;
import com.renrevia.sklad.data.remote.dto.settings.StoreLinksDto;

import java.util.ArrayList;
import java.util.List;

public class BankSettingsMapper {

    public static Banks toBanks(List<QRBankDto> list) {
        final Banks banks = new Banks();
        final List<QRBank> installedQrBanks = new ArrayList<>();
        final List<QRBank> allQrBanks =  new ArrayList<>();
        // When CollectionUtils.isNotEmpty rejects the list, the returned Banks still holds two
        // empty lists rather than nulls.
        if (CollectionUtils.isNotEmpty(list)) {
            for(QRBankDto qrBankDto : list) {
                final QRBank qrBank = new QRBank();
                qrBank.setBankName(qrBankDto.getBankName() != null ? qrBankDto.getBankName() : "");
                qrBank.setLogoUrl(qrBankDto.getLogoUrl() != null ? qrBankDto.getLogoUrl() : "");
                qrBank.setSchema(qrBankDto.getSchema() != null ? qrBankDto.getSchema() : "");
                qrBank.setPackageName(qrBankDto.getPackageName() != null ? qrBankDto.getPackageName() : "");
                allQrBanks.add(qrBank);
                // The same QRBank instance goes into both lists, so installedQrBanks keeps the
                // order of allQrBanks. The check uses the already defaulted package name, so a
                // null package is tested as "".
                if (StoreLinkResolver.Companion.isPackageInstalled(qrBank.getPackageName())) installedQrBanks.add(qrBank);
            }
        }
        banks.setAllQrBanks(allQrBanks);
        banks.setInstalledQrBanks(installedQrBanks);
        return banks;
    }

    public static SettingsInfo toSettingsInfo(SettingsAppDto settings) {
        if (settings == null) {
            // Null input maps to null, not to an empty SettingsInfo, so callers must check the
            // result.
            return null;
        }
        final SettingsInfo settingsInfo = new SettingsInfo();
        settingsInfo.setPhone(settings.getHotLinePhone());
        // The short phone is set to "" whatever the DTO holds.
        settingsInfo.setShortPhone("");
        settingsInfo.setGooglePlayUrl(settings.getGooglePlayLink());
        settingsInfo.setAppGalleryLink(settings.getAppGalleryLink());
        // With no delivery cost the setter is skipped, and SettingsInfo keeps its own default.
        if (settings.getDeliveryCost() != null) {
            settingsInfo.setDeliveryCost(settings.getDeliveryCost());
        }
        settingsInfo.setOrderDelayDays(settings.getOrderDelayDays());
        settingsInfo.setOrderOnlinePaymentDelayDays(settings.getOrderOnlinePaymentDelayDays());
        // A missing disabledEshop value counts as false.
        settingsInfo.setDisabledEshop(settings.getDisabledEshop() != null ? settings.getDisabledEshop() : false);
        settingsInfo.setLegalInformationMobile(settings.getLegalInformationMobile());
        final ReplaceAppDto replaceApp = settings.getReplaceAppDto();
        if (replaceApp != null) {
            final ReplaceApp replaceAppModel = new ReplaceApp();
            replaceAppModel.setBody(replaceApp.getBody());
            replaceAppModel.setTitle(replaceApp.getTitle());
            replaceAppModel.setStoreLinks(toStoreLinks(replaceApp));
            settingsInfo.setReplaceApp(replaceAppModel);
        } else {
            // Without a replace block the field is set to null explicitly rather than left
            // untouched.
            settingsInfo.setReplaceApp(null);
        }
        return settingsInfo;
    }

    private static List<StoreLinks> toStoreLinks(ReplaceAppDto replace) {
        final List<StoreLinks> storeLinks = new ArrayList<>();

        // When isNotEmpty rejects the links, an empty list is returned rather than null, so
        // ReplaceApp always gets a list.
        if (CollectionUtils.isNotEmpty(replace.getStoreLinks())) {
            for(StoreLinksDto link : replace.getStoreLinks()) {
                final StoreLinks storeLink = new StoreLinks();
                storeLink.setIcon(link.getIcon());
                storeLink.setText(link.getText());
                storeLink.setUrl(link.getUrl());
                storeLinks.add(storeLink);
            }
        }
        return storeLinks;
    }
}
