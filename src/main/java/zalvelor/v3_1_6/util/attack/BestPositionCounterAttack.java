/*
 * Narrows a list of candidate counter-attack commands in place until at most one remains. Each
 * entry is judged by a TempMemory built for that command's row. isNextWeaponCooldownLower compares
 * the enemy ATTACK buildings in the rows of the first two candidates. The caller's list must be
 * mutable, because entries are removed from it directly.
 */
package zalvelor.v3_1_6.util.attack;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.Building;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.logic.brain.memory.TempMemory;
import zalvelor.v3_1_6.util.BotUtilMethods;

public class BestPositionCounterAttack {
	
	private static final Logger log = LogManager.getLogger(BestPositionCounterAttack.class);
	
	/**
	 * i indexes the candidate under test and resets to 0 after each removal, so the scan restarts
	 * on the shortened list. The loop ends when one candidate is left or when i has passed every
	 * remaining entry. Every removal branch fires for tmp.ME from 0 to 3, so such an entry is
	 * dropped whether or not the cooldown test holds; any other value advances i. Example: values
	 * 5, 2, 5 remove the middle entry, then the scan restarts and keeps both 5s.
	 */
	public static void getBestPosition(Memory memory, GameState gameState, List<Command> possibleAttacks) {
		int i=0;
		while(possibleAttacks.size()>1 && i<possibleAttacks.size()){
			TempMemory tmp = new TempMemory(memory, gameState, possibleAttacks.get(i).getY());
			// The size check runs before the cooldown call, which reads indexes 0 and 1 and so
			// needs at least two entries.
			if (tmp.ME==0 && possibleAttacks.size()>1 && isNextWeaponCooldownLower(gameState, possibleAttacks)){
				possibleAttacks.remove(possibleAttacks.get(i));
				i=0;
			}	
			else if (tmp.ME==1 && possibleAttacks.size()>1 && isNextWeaponCooldownLower(gameState, possibleAttacks)){
				possibleAttacks.remove(possibleAttacks.get(i));
				i=0;
			}
			else if (tmp.ME==2 && possibleAttacks.size()>1 && isNextWeaponCooldownLower(gameState, possibleAttacks)){
				possibleAttacks.remove(possibleAttacks.get(i));
				i=0;
			}
			else if (tmp.ME==3 && possibleAttacks.size()>1 && isNextWeaponCooldownLower(gameState, possibleAttacks)){
				possibleAttacks.remove(possibleAttacks.get(i));
				i=0;
			}
			else if (tmp.ME==0 && possibleAttacks.size()>1){
				possibleAttacks.remove(possibleAttacks.get(i));
				i=0;
			}
			else if (tmp.ME==1 && possibleAttacks.size()>1){
				possibleAttacks.remove(possibleAttacks.get(i));
				i=0;
			}
			else if (tmp.ME==2 && possibleAttacks.size()>1){
				possibleAttacks.remove(possibleAttacks.get(i));
				i=0; 
			}
			else if (tmp.ME==3 && possibleAttacks.size()>1){
				possibleAttacks.remove(possibleAttacks.get(i));
				i=0;
			}
			else{
				i++;
				log.debug("had to i++");
				log.debug("getBestPosition + botutilCounterAttack");
				continue;
			}
		}
	}

	/**
	 * Looks only at candidates 0 and 1, whatever index the caller is testing. Returns true only
	 * when each of those two rows has exactly one enemy ATTACK building, the first has more
	 * cooldown left than the second, and the second has more than 1 left. Example: cooldowns 3 and
	 * 2 give true, and 3 and 1 give false.
	 */
	static boolean isNextWeaponCooldownLower(GameState gameState, List<Command> possibleAttacks) {
		BotUtilMethods botUtilMethods = new BotUtilMethods();
		List<Building> eAttack = botUtilMethods.getAllBuildingsForPlayer(PlayerType.B, BuildingType.ATTACK, possibleAttacks.get(0).getY(), gameState);
		List<Building> eAttack2 = botUtilMethods.getAllBuildingsForPlayer(PlayerType.B, BuildingType.ATTACK, possibleAttacks.get(1).getY(), gameState);

		if(eAttack.size()==1 && eAttack2.size()==1) {
			boolean nextWeaponHasLowerCooldown = eAttack.get(0).weaponCooldownTimeLeft > eAttack2.get(0).weaponCooldownTimeLeft;

			if(nextWeaponHasLowerCooldown && eAttack2.get(0).weaponCooldownTimeLeft > 1) {
				return true;
			}
		}
		return false;
	}

}
