package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.runtime.MutableState
import com.galvibex.android.app.compose.view.shop.PurchaseStatus
import com.galvibex.android.app.model.ShopItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Exemplo de como usar o BuyShopItemBottomSheetFragment
 * para injetar diferentes status de compra.
 * 
 * Esta classe serve como referência para a implementação.
 */
internal class PurchaseStatusExample {
    
    /**
     * These helpers are called on the class itself; no PurchaseStatusExample instance is needed.
     */
    companion object {
        
        /**
         * Exemplo de como simular um fluxo completo de compra
         */
        internal fun simulatePurchaseFlow(activity: androidx.fragment.app.FragmentActivity, shopItem: ShopItem) {
            // If no fragment with this tag is attached, or it is of another type, the safe cast
            // gives null and nothing runs.
            val fragment = activity.supportFragmentManager
                .findFragmentByTag("NoAdsBottomSheetFragment") as? BuyShopItemBottomSheetFragment
            
            fragment?.let { bottomSheet ->
                CoroutineScope(Dispatchers.Main).launch {
                    
                    // 1. Usuário clica comprar - fica cinza
                    bottomSheet.purchaseStatus.value = PurchaseStatus.IN_PROGRESS

                    // Simular processamento
                    delay(2000)

                    // 2. Simular diferentes resultados
                    when {
                        // 70% das vezes simula uma compra bem-sucedida
                        Math.random() < 0.7 -> {
                            bottomSheet.purchaseStatus.value = PurchaseStatus.SUCCESS

                            // Volta ao estado inicial após 3 segundos
                            delay(3000)
                            // SUCCESS stays visible for 3 s, then the status returns to
                            // NOT_PURCHASE, about 5 s after IN_PROGRESS was set.
                            bottomSheet.purchaseStatus.value = PurchaseStatus.NOT_PURCHASE
                        }

                        // Na maioria dos casos restantes falta assets
                        Math.random() < 0.9 -> {
                            // This is a new random draw, reached only in the 30% of runs that miss
                            // success. So NOT_ENOUGH_ASSETS happens 0.3 × 0.9 = 27% of the time
                            // overall, and FAILED 0.3 × 0.1 = 3%.
                            bottomSheet.purchaseStatus.value = PurchaseStatus.NOT_ENOUGH_ASSETS
                        }

                        // Caso contrário, falha
                        else -> {
                            bottomSheet.purchaseStatus.value = PurchaseStatus.FAILED
                        }
                    }
                }
            }
        }
        
        /**
         * Exemplo de como usar em uma Activity ou Fragment real
         */
        fun showBottomSheetWithPurchaseFlow(
            activity: androidx.fragment.app.FragmentActivity, 
            shopItem: ShopItem
        ) {
            // buyItemConfirmed starts the simulated flow for the item the sheet confirmed.
            val callback = object : BuyShopItemBottomSheetFragment.Callback {
                override fun buyItemConfirmed(
                    item: ShopItem,
                    purchaseStatus: MutableState<PurchaseStatus>
                ) {
                    // Iniciar o fluxo de compra
                    simulatePurchaseFlow(activity, item)
                }
                
                override fun boughtItemConfirmed(item: ShopItem) {
                }
            }
            
            BuyShopItemBottomSheetFragment.show(
                activity = activity,
                shopItem = shopItem,
                callback = callback
            )
        }
        
        /**
         * Exemplo de como usar com diferentes cenários baseados na lógica de negócio
         */
        fun realPurchaseExample(
            activity: androidx.fragment.app.FragmentActivity,
            shopItem: ShopItem,
            purchaseApi: PurchaseApi
        ) {
            // The same tag lookup as the simulation, so both drive whichever sheet is registered
            // under it.
            val fragment = activity.supportFragmentManager
                .findFragmentByTag("NoAdsBottomSheetFragment") as? BuyShopItemBottomSheetFragment
            
            fragment?.let { bottomSheet ->
                CoroutineScope(Dispatchers.Main).launch {
                    // Any Exception thrown in this block, including one from getPurchase, switches
                    // the sheet to FAILED.
                    try {
                        // 1. Iniciar compra - botão fica cinza
                        bottomSheet.purchaseStatus.value = PurchaseStatus.IN_PROGRESS
                        
                        // 2. Chamar API de compra
                        shopItem.id
                        val result = purchaseApi.getPurchase()
                    } catch (e: Exception) {
                        // Erro durante o processo
                        bottomSheet.purchaseStatus.value = PurchaseStatus.FAILED
                    }
                }
            }
        }
    }
}
